/*
 * Navigation directions that carry one location_id string for the add-location-user action. The
 * constructor stores the id in a map, getArguments copies it into a Bundle for the destination,
 * and equals, hashCode and toString combine the fixed action id with that id.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class AddLocationUserAction implements NavDirections {
    /**
     * Keyed by argument name; the constructor always puts location_id, even when the value is
     * null, so every instance built here has the key.
     */
    public final HashMap arguments;

    public AddLocationUserAction(String locationId) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("location_id", locationId);
    }

    public final String getLocationId() {
        return (String) this.arguments.get("location_id");
    }

    @Override
    public final int getActionId() {
        return R.id.action_add_location_user;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Because the key is always present after construction, the Bundle receives location_id
        // even when its value is null.
        if (this.arguments.containsKey("location_id")) {
            bundle.putString("location_id", (String) this.arguments.get("location_id"));
        }
        return bundle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && AddLocationUserAction.class == object.getClass()) {
            AddLocationUserAction that = (AddLocationUserAction) object;
            // Key presence must agree before the values are compared.
            if (this.arguments.containsKey("location_id") != that.arguments.containsKey("location_id")) {
                return false;
            }
            // Two null ids count as equal; a null id and a non-null id do not.
            if (getLocationId() != null) {
                if (!getLocationId().equals(that.getLocationId())) {
                    return false;
                }
            } else if (that.getLocationId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = 0;
        if (getLocationId() != null) {
            result = getLocationId().hashCode();
        }
        // Example: a null id gives (0 + 31) * 31 = 961 plus the action id; equal ids give equal
        // hashes, which keeps this consistent with equals.
        return ((result + 31) * 31) + R.id.action_add_location_user;
    }

    public String toString() {
        return "ActionAddLocationUser(actionId=" + R.id.action_add_location_user + "){locationId=" + getLocationId() + "}";
    }
}
