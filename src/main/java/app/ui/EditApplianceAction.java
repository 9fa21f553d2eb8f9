/*
 * Navigation directions for the edit-appliance action, holding one serial string. getArguments
 * turns the serial into a Bundle for the destination. equals and hashCode treat two instances as
 * equal when their serials match, including when both are null.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class EditApplianceAction implements NavDirections {
    /**
     * The constructor always stores serial, even when it is null, so containsKey is true for every
     * instance built here.
     */
    public final HashMap arguments;

    public EditApplianceAction(String serial) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("serial", serial);
    }

    public final String getSerial() {
        return (String) this.arguments.get("serial");
    }

    @Override
    public final int getActionId() {
        return R.id.action_edit_appliance;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // True for every constructed instance, so the Bundle receives serial even when its value
        // is null.
        if (this.arguments.containsKey("serial")) {
            bundle.putString("serial", (String) this.arguments.get("serial"));
        }
        return bundle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && EditApplianceAction.class == object.getClass()) {
            EditApplianceAction that = (EditApplianceAction) object;
            // Both sides must agree on whether the key exists before their values are compared.
            if (this.arguments.containsKey("serial") != that.arguments.containsKey("serial")) {
                return false;
            }
            if (getSerial() != null) {
                if (!getSerial().equals(that.getSerial())) {
                    return false;
                }
            } else if (that.getSerial() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = 0;
        if (getSerial() != null) {
            result = getSerial().hashCode();
        }
        // Example: a serial with hash h gives (h + 31) * 31 plus the action id; equal serials give
        // equal hashes, matching equals. Int overflow simply wraps.
        return ((result + 31) * 31) + R.id.action_edit_appliance;
    }

    public String toString() {
        return "ActionEditAppliance(actionId=" + R.id.action_edit_appliance + "){serial=" + getSerial() + "}";
    }
}
