/*
 * Carries the navigation arguments for the appliance control action. The constructor fills a map
 * with a required serial number and a theme, and getArguments copies that map into a Bundle for
 * the navigation component. The getters, equals, hashCode and toString all read that same map. The
 * constructor never puts the singleApplianceMode key, so it exists only if something writes to the
 * public map directly, and every read of it falls back to false.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class ActionApplianceControl implements NavDirections {
    /**
     * Keyed by the argument names that getArguments writes into the Bundle. The map is public and
     * mutable, so entries added after construction also change the Bundle and the result of
     * equals.
     */
    public final HashMap arguments;

    /**
     * A null serial number throws IllegalArgumentException before anything is stored. The theme is
     * boxed into an Integer so that getTheme can unbox it later.
     */
    public ActionApplianceControl(String applianceSerialNumber, int theme) {
        this.arguments = new HashMap();
        if (applianceSerialNumber != null) {
            this.arguments.put("appliance_serial_number", applianceSerialNumber);
            this.arguments.put("theme", Integer.valueOf(theme));
            return;
        }
        throw new IllegalArgumentException("Argument \"appliance_serial_number\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_appliance_control;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("appliance_serial_number")) {
            bundle.putString("appliance_serial_number", (String) this.arguments.get("appliance_serial_number"));
        }
        if (this.arguments.containsKey("theme")) {
            bundle.putInt("theme", ((Integer) this.arguments.get("theme")).intValue());
        }
        // singleApplianceMode is always written to the Bundle, defaulting to false, whereas the
        // other two keys are written only if they are present in the map.
        boolean z = false;
        if (this.arguments.containsKey("singleApplianceMode")) {
            z = ((Boolean) this.arguments.get("singleApplianceMode")).booleanValue();
        }
        bundle.putBoolean("singleApplianceMode", z);
        return bundle;
    }

    public final String getApplianceSerialNumber() {
        return (String) this.arguments.get("appliance_serial_number");
    }

    // Absent means false, the default that getArguments writes.
    public final boolean getSingleApplianceMode() {
        return this.arguments.containsKey("singleApplianceMode") && ((Boolean) this.arguments.get("singleApplianceMode")).booleanValue();
    }

    public final int getTheme() {
        return ((Integer) this.arguments.get("theme")).intValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionApplianceControl.class != obj.getClass()) {
            return false;
        }
        ActionApplianceControl actionApplianceControl = (ActionApplianceControl) obj;
        if (this.arguments.containsKey("appliance_serial_number") != actionApplianceControl.arguments.containsKey("appliance_serial_number")) {
            return false;
        }
        // Serial numbers compare by value, and null matches only null.
        if (getApplianceSerialNumber() != null) {
            if (!getApplianceSerialNumber().equals(actionApplianceControl.getApplianceSerialNumber())) {
                return false;
            }
        } else if (actionApplianceControl.getApplianceSerialNumber() != null) {
            return false;
        }
        // Theme and mode compare on both presence and value. The mode getter turns an absent key
        // into false before the values are compared.
        if (this.arguments.containsKey("theme") != actionApplianceControl.arguments.containsKey("theme") || getTheme() != actionApplianceControl.getTheme() || this.arguments.containsKey("singleApplianceMode") != actionApplianceControl.arguments.containsKey("singleApplianceMode") || getSingleApplianceMode() != actionApplianceControl.getSingleApplianceMode()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the serial hash, the theme and the mode flag with multiplier 31, then adds the
        // action ID. For example, a null serial, theme 0 and mode false give
        // ((0+31)*31+0)*31+0)*31 = 923521, plus the ID.
        return (((((((getApplianceSerialNumber() != null ? getApplianceSerialNumber().hashCode() : 0) + 31) * 31) + getTheme()) * 31) + (getSingleApplianceMode() ? 1 : 0)) * 31) + R.id.action_appliance_control;
    }

    public final String toString() {
        return "ActionApplianceControl(actionId=2131230763){applianceSerialNumber=" + getApplianceSerialNumber() + ", theme=" + getTheme() + ", singleApplianceMode=" + getSingleApplianceMode() + "}";
    }
}
