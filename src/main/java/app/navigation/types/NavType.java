/*
 * Base for navigation argument types. Each subtype stores and reads one value in a Bundle under a
 * key, parses a default from a string and reports a type name, which also serves as its string
 * form. The static fields hold shared built-in instances, and each instance's nullability is fixed
 * at construction.
 */
package app.navigation.types;

import android.os.Bundle;

public abstract class NavType {
    public static final BuiltinNavType intType = new BuiltinNavType(5, 0);
    public static final BuiltinNavType longType = new BuiltinNavType(8, 0);
    public static final BuiltinNavType boolType = new BuiltinNavType(4);
    public static final BuiltinNavType floatType = new BuiltinNavType(7, 0);
    public static final BuiltinNavType stringType = new BuiltinNavType(6);
    public static final BuiltinNavType doubleType = new BuiltinNavType(3, 0);
    public static final BuiltinNavType intArrayType = new BuiltinNavType(2);
    public static final BuiltinNavType longArrayType = new BuiltinNavType(1, 0);
    public static final BuiltinNavType boolArrayType = new BuiltinNavType(0);
    public static final BuiltinNavType floatArrayType = new BuiltinNavType(10);
    public static final BuiltinNavType stringArrayType = new BuiltinNavType(9);
    public final boolean isNullable;

    public NavType(boolean isNullable) {
        this.isNullable = isNullable;
    }

    public abstract Object get(String key, Bundle bundle);

    public abstract String getTypeName();

    public abstract Object parseValue(String value);

    public abstract void put(Bundle bundle, String key, Object value);

    @Override
    public final String toString() {
        // Two types with the same name therefore print the same.
        return getTypeName();
    }
}
