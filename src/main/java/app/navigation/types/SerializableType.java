/*
 * Argument type for a single Serializable value, keyed by its class. The one-argument constructor
 * makes a nullable type and refuses enum classes. The two-argument constructor makes a
 * non-nullable type and takes any Serializable class, enums included. The class serves as the type
 * name, the cast target in put, the equality key and the hash.
 */
package app.navigation.types;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class SerializableType extends NavType {
    public final Class valueClass;

    public SerializableType(Class cls) {
        super(true);
        if (!Serializable.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException((cls + " does not implement Serializable.").toString());
        } else if (!cls.isEnum()) {
            this.valueClass = cls;
        } else {
            throw new IllegalArgumentException((cls + " is an Enum. You should use EnumType instead.").toString());
        }
    }

    @Override // app.navigation.types.NavType
    public final Object get(String key, Bundle bundle) {
        return (Serializable) bundle.get(key);
    }

    @Override // app.navigation.types.NavType
    public String getTypeName() {
        return this.valueClass.getName();
    }

    @Override // app.navigation.types.NavType
    public final void put(Bundle bundle, String key, Object value) {
        Serializable serializable = (Serializable) value;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(serializable, "value");
        // Checks the value against the class before storing, so a value of the wrong type fails
        // with ClassCastException instead of being written to the bundle.
        this.valueClass.cast(serializable);
        bundle.putSerializable(key, serializable);
    }

    @Override // app.navigation.types.NavType
    public Serializable parseValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Every string input throws, so no default value can be parsed for this type.
        throw new UnsupportedOperationException("Serializables don't support default values.");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so a subclass instance counts as equal when its class matches.
        // Nullability is not compared, so the nullable and non-nullable forms for one class are
        // equal.
        if (!(obj instanceof SerializableType)) {
            return false;
        }
        return Intrinsics.areEqual(this.valueClass, ((SerializableType) obj).valueClass);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.valueClass.hashCode();
    }

    public SerializableType(Class cls, int i) {
        super(false);
        // This path skips the enum check and builds a non-nullable type.
        if (Serializable.class.isAssignableFrom(cls)) {
            this.valueClass = cls;
        } else {
            throw new IllegalArgumentException((cls + " does not implement Serializable.").toString());
        }
    }
}
