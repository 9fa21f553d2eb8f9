/*
 * Parses and holds the arguments of the appliance control screen. fromBundle checks a navigation
 * Bundle and copies the serial number, theme and single-appliance flag into the arguments map. The
 * getters read those values back by key with casts. equals, hashCode and toString all work through
 * the getters, so they see the same map contents.
 */
package app.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class ApplianceControlFragmentArgs {
    /**
     * Keyed by the Bundle key names; after fromBundle it holds all three keys, with a String, an
     * Integer and a Boolean value.
     */
    public final HashMap arguments = new HashMap<>();

    public static ApplianceControlFragmentArgs fromBundle(Bundle bundle) {
        ApplianceControlFragmentArgs args = new ApplianceControlFragmentArgs();
        // Sets the Bundle's class loader before any read, so unparcelling its contents uses the
        // app's classes.
        bundle.setClassLoader(ApplianceControlFragmentArgs.class.getClassLoader());
        // Serial number and theme are both required; a missing key throws IllegalArgumentException
        // before anything is returned, and a serial key that holds null is rejected as well.
        if (!bundle.containsKey("appliance_serial_number")) {
            throw new IllegalArgumentException("Required argument \"appliance_serial_number\" is missing and does not have an android:defaultValue");
        }
        String serialNumber = bundle.getString("appliance_serial_number");
        if (serialNumber == null) {
            throw new IllegalArgumentException("Argument \"appliance_serial_number\" is marked as non-null but was passed a null value.");
        }
        HashMap arguments = args.arguments;
        arguments.put("appliance_serial_number", serialNumber);
        if (!bundle.containsKey("theme")) {
            throw new IllegalArgumentException("Required argument \"theme\" is missing and does not have an android:defaultValue");
        }
        // No null check is needed here because getInt yields a primitive int.
        arguments.put("theme", bundle.getInt("theme"));
        // The only optional argument; when its key is absent it is stored as false rather than
        // left out, so getSingleApplianceMode can always unbox it.
        arguments.put("singleApplianceMode",
                bundle.containsKey("singleApplianceMode") ? Boolean.valueOf(bundle.getBoolean("singleApplianceMode"))
                : Boolean.FALSE);
        return args;
    }

    public final String getApplianceSerialNumber() {
        return (String) arguments.get("appliance_serial_number");
    }

    public final boolean getSingleApplianceMode() {
        return (Boolean) arguments.get("singleApplianceMode");
    }

    // Kotlin callers read it as isSingleApplianceMode
    public final boolean isSingleApplianceMode() {
        return getSingleApplianceMode();
    }

    public final int getTheme() {
        return (Integer) arguments.get("theme");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (ApplianceControlFragmentArgs.class == otherClass) {
                ApplianceControlFragmentArgs that = (ApplianceControlFragmentArgs) other;
                HashMap arguments = this.arguments;
                // Two instances match only when each key is present in both or absent in both and
                // the values agree; the serial number is compared with equals, while theme and
                // mode are compared by value.
                boolean containsKey = arguments.containsKey("appliance_serial_number");
                HashMap otherArguments = that.arguments;
                if (containsKey != otherArguments.containsKey("appliance_serial_number")) {
                    return false;
                }
                if (getApplianceSerialNumber() != null
                        ? !getApplianceSerialNumber().equals(that.getApplianceSerialNumber())
                        : that.getApplianceSerialNumber() != null) {
                    return false;
                }
                if (arguments.containsKey("theme") != otherArguments.containsKey("theme")) {
                    return false;
                }
                if (getTheme() != that.getTheme()) {
                    return false;
                }
                if (arguments.containsKey("singleApplianceMode") != otherArguments.containsKey("singleApplianceMode")) {
                    return false;
                }
                return getSingleApplianceMode() == that.getSingleApplianceMode();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three values with multiplier 31. With no serial, theme 5 and mode true: (0 +
        // 31) * 31 = 961, then (5 + 961) * 31 = 29946, then 29946 + 1 = 29947. Overflow wraps as
        // ordinary int arithmetic.
        int result = ((getApplianceSerialNumber() != null ? getApplianceSerialNumber().hashCode() : 0) + 31) * 31;
        int withTheme = (getTheme() + result) * 31;
        return (getSingleApplianceMode() ? 1 : 0) + withTheme;
    }

    @Override
    public final String toString() {
        return "ApplianceControlFragmentArgs{applianceSerialNumber=" + getApplianceSerialNumber() + ", theme="
                + getTheme() + ", singleApplianceMode=" + getSingleApplianceMode() + "}";
    }
}
