/*
 * Wraps one library NavType chosen by position in BY_KIND and forwards storing, reading, parsing
 * and naming to it, so the behaviour is entirely that library type's.
 */
package app.navigation.types;

import android.os.Bundle;

/**
 * The built-in nav types in one class: kind picks the library type that stores, reads and parses
 * the value. The second constructor argument is unused.
 */
public final class BuiltinNavType extends NavType {
    /**
     * A kind is an index into this array, so kind 6 selects StringType; reordering the entries
     * would change what every existing kind value means.
     */
    private static final androidx.navigation.NavType[] BY_KIND = {
            androidx.navigation.NavType.BoolArrayType, androidx.navigation.NavType.LongArrayType,
            androidx.navigation.NavType.IntArrayType, androidx.navigation.NavType.ReferenceType,
            androidx.navigation.NavType.BoolType, androidx.navigation.NavType.IntType,
            androidx.navigation.NavType.StringType, androidx.navigation.NavType.FloatType,
            androidx.navigation.NavType.LongType, androidx.navigation.NavType.StringArrayType,
            androidx.navigation.NavType.FloatArrayType};
    public final int kind;
    private final androidx.navigation.NavType type;

    public BuiltinNavType(int kind) {
        // Nullability comes from the selected library type; a kind outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException here, before any field is set.
        super(BY_KIND[kind].isNullableAllowed());
        this.kind = kind;
        this.type = BY_KIND[kind];
    }

    public BuiltinNavType(int kind, int unused) {
        this(kind);
    }

    @Override // app.navigation.types.NavType
    public final Object get(String key, Bundle bundle) {
        // This method takes the key before the bundle, while the library call takes the bundle
        // first, so the order is swapped here.
        return this.type.get(bundle, key);
    }

    @Override // app.navigation.types.NavType
    public final String getTypeName() {
        return this.type.getName();
    }

    @Override // app.navigation.types.NavType
    public final Object parseValue(String value) {
        return this.type.parseValue(value);
    }

    @Override // app.navigation.types.NavType
    public final void put(Bundle bundle, String key, Object value) {
        this.type.put(bundle, key, value);
    }
}
