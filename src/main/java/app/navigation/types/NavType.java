package app.navigation.types;

import android.os.Bundle;

/**
 * Base for typed Bundle arguments. Each subclass pairs get and put on the same key, and parseValue
 * reads a string default.
 */
public abstract class NavType {
    public static final androidx.navigation.NavType intType = androidx.navigation.NavType.IntType;
    public static final androidx.navigation.NavType longType = androidx.navigation.NavType.LongType;
    public static final androidx.navigation.NavType boolType = androidx.navigation.NavType.BoolType;
    public static final androidx.navigation.NavType floatType = androidx.navigation.NavType.FloatType;
    public static final androidx.navigation.NavType stringType = androidx.navigation.NavType.StringType;
    public static final androidx.navigation.NavType doubleType = androidx.navigation.NavType.ReferenceType;
    public static final androidx.navigation.NavType intArrayType = androidx.navigation.NavType.IntArrayType;
    public static final androidx.navigation.NavType longArrayType = androidx.navigation.NavType.LongArrayType;
    public static final androidx.navigation.NavType boolArrayType = androidx.navigation.NavType.BoolArrayType;
    public static final androidx.navigation.NavType floatArrayType = androidx.navigation.NavType.FloatArrayType;
    public static final androidx.navigation.NavType stringArrayType = androidx.navigation.NavType.StringArrayType;
    /**
     * Set per instance by the subclass constructor.
     */
    public final boolean isNullable;

    public NavType(boolean z) {
        this.isNullable = z;
    }

    public abstract Object get(String str, Bundle bundle);

    public abstract String getTypeName();

    public abstract Object parseValue(String str);

    public abstract void put(Bundle bundle, String str, Object obj);

    @Override
    public final String toString() {
        // Messages that print a type show its type name.
        return getTypeName();
    }
}
