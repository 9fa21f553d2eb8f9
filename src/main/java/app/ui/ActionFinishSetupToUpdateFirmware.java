/*
 * Describes the navigation action R.id.action_finishSetupFragment_to_updateFirmwareFragment
 * together with the one argument it carries, an appliance serial number. The constructor stores
 * the serial in a map, and getArguments copies it into a Bundle for the destination. equals,
 * hashCode and toString all read the serial back through getApplianceSerialNumber.
 */
package app.ui;

import android.os.Bundle;

import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class ActionFinishSetupToUpdateFirmware implements androidx.navigation.NavDirections {

    /**
     * Maps argument names to values; the constructor fills the single serial key.
     */
    public final HashMap arguments = new HashMap();

    public ActionFinishSetupToUpdateFirmware(String applianceSerialNumber) {
        // No null check here, so a null serial is stored under the key and getArguments() passes it on as a
        // null string.
        arguments.put("appliance_serial_number", applianceSerialNumber);
    }

    // Navigation action id
    @Override
    public final int getActionId() {
        return R.id.action_finishSetupFragment_to_updateFirmwareFragment;
    }

    // Arguments handed to the destination
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // The key is copied only when the map holds it, so a map without it yields an empty
        // Bundle.
        if (hashMap.containsKey("appliance_serial_number")) {
            bundle.putString("appliance_serial_number", (String) hashMap.get("appliance_serial_number"));
        }
        return bundle;
    }

    public final String getApplianceSerialNumber() {
        return (String) this.arguments.get("appliance_serial_number");
    }

    public final int hashCode() {
        // Adds 31 to the serial's hash, multiplies by 31 and adds the action id; a null serial
        // counts as 0, giving 961 plus the id.
        return ((getApplianceSerialNumber() != null ? getApplianceSerialNumber().hashCode() : 0) + 31) * 31 + R.id.action_finishSetupFragment_to_updateFirmwareFragment;
    }

    public final String toString() {
        return "ActionFinishSetupFragmentToUpdateFirmwareFragment(actionId=2131230780){applianceSerialNumber=" + getApplianceSerialNumber() + "}";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionFinishSetupToUpdateFirmware.class != obj.getClass()) {
            return false;
        }
        ActionFinishSetupToUpdateFirmware actionFinishSetupToUpdateFirmware = (ActionFinishSetupToUpdateFirmware) obj;
        // Two actions differ if only one of them holds the key, even when both getters return
        // null.
        if (this.arguments.containsKey("appliance_serial_number") != actionFinishSetupToUpdateFirmware.arguments.containsKey("appliance_serial_number")) {
            return false;
        }
        if (getApplianceSerialNumber() != null
                ? !getApplianceSerialNumber().equals(actionFinishSetupToUpdateFirmware.getApplianceSerialNumber())
                : actionFinishSetupToUpdateFirmware.getApplianceSerialNumber() != null) {
            return false;
        }
        return true;
    }
}
