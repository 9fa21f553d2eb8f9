/*
 * Describes the navigation action R.id.action_manage_location_users, which carries a location id
 * as its only argument. The constructor puts the id in an arguments map, and getArguments turns it
 * into a Bundle string for the destination. The value methods compare and hash by reading the id
 * back through getLocationId.
 */
package app.ui;

import android.os.Bundle;

import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class ActionManageLocationUsers implements androidx.navigation.NavDirections {

    public final HashMap arguments = new HashMap();

    public ActionManageLocationUsers(String locationId) {
        // A null id is stored as is, so getArguments() puts a null string into the bundle rather than leaving
        // the key out.
        arguments.put("location_id", locationId);
    }

    // Navigation action id
    @Override
    public final int getActionId() {
        return R.id.action_manage_location_users;
    }

    // Arguments handed to the destination
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Copies the id only if its key is present; otherwise the Bundle goes out empty.
        if (hashMap.containsKey("location_id")) {
            bundle.putString("location_id", (String) hashMap.get("location_id"));
        }
        return bundle;
    }

    public final String getLocationId() {
        return (String) this.arguments.get("location_id");
    }

    public final int hashCode() {
        // Example: with a null id the result is (0 + 31) * 31 plus the action id, that is 961 plus
        // the id.
        return ((getLocationId() != null ? getLocationId().hashCode() : 0) + 31) * 31 + R.id.action_manage_location_users;
    }

    public final String toString() {
        return "ActionManageLocationUsers(actionId=2131230785){locationId=" + getLocationId() + "}";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionManageLocationUsers.class != obj.getClass()) {
            return false;
        }
        ActionManageLocationUsers actionManageLocationUsers = (ActionManageLocationUsers) obj;
        // Key presence is compared first, so an action missing the key never equals one that holds
        // it with a null value.
        if (this.arguments.containsKey("location_id") != actionManageLocationUsers.arguments.containsKey("location_id")) {
            return false;
        }
        if (getLocationId() != null
                ? !getLocationId().equals(actionManageLocationUsers.getLocationId())
                : actionManageLocationUsers.getLocationId() != null) {
            return false;
        }
        return true;
    }
}
