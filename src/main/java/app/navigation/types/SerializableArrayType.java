/*
 * Argument type for arrays of a Serializable class, always nullable. The constructor rejects a
 * component class that is not Serializable and derives the matching array class from it. That
 * array class then serves as the type name, the cast target in put, the equality key and the hash.
 */
package app.navigation.types;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SerializableArrayType extends NavType {
    public final Class arrayClass;

    public SerializableArrayType(Class componentType) {
        super(true);
        if (!Serializable.class.isAssignableFrom(componentType)) {
            throw new IllegalArgumentException((componentType + " does not implement Serializable.").toString());
        }
        Class<?> cls;
        try {
            // Builds the JVM binary name of the array class, for example java.lang.String gives
            // [Ljava.lang.String; . A lookup failure is rethrown as an unchecked RuntimeException.
            cls = Class.forName("[L" + componentType.getName() + ';');
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        this.arrayClass = cls;
    }

    @Override // app.navigation.types.NavType
    public final Object get(String key, Bundle bundle) {
        return (Serializable[]) bundle.get(key);
    }

    @Override // app.navigation.types.NavType
    public final String getTypeName() {
        return this.arrayClass.getName();
    }

    @Override // app.navigation.types.NavType
    public final Object parseValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Every string input throws, so this type can never take a default value parsed from text.
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override // app.navigation.types.NavType
    public final void put(Bundle bundle, String key, Object value) {
        Serializable[] array = (Serializable[]) value;
        Intrinsics.checkNotNullParameter(key, "key");
        // Throws ClassCastException before anything is written when the array is not of this array
        // class; a null array passes the cast and is stored as null.
        this.arrayClass.cast(array);
        bundle.putSerializable(key, array);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Requires exactly this class, not a subclass, plus the same array class.
        return this == obj || (obj != null && Intrinsics.areEqual(SerializableArrayType.class, obj.getClass()) && Intrinsics.areEqual(this.arrayClass, ((SerializableArrayType) obj).arrayClass));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }
}
