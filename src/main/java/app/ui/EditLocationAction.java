/*
 * Describes a navigation to the edit-location destination that carries one string argument, the
 * location id, which the NavController reads through getActionId and getArguments. The id lives in
 * a map, and equals, hashCode and toString all derive from it, so two actions with equal ids
 * compare equal.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class EditLocationAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public EditLocationAction(String locationId) {
        arguments.put("location_id", locationId);
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_edit_location;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // The constructor always puts this key, so the id is always copied into the bundle, even
        // when it is null.
        if (hashMap.containsKey("location_id")) {
            bundle.putString("location_id", (String) hashMap.get("location_id"));
        }
        return bundle;
    }

    public final String getLocationId() {
        return (String) this.arguments.get("location_id");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditLocationAction.class != obj.getClass()) {
            return false;
        }
        EditLocationAction editLocationAction = (EditLocationAction) obj;
        if (this.arguments.containsKey("location_id") != editLocationAction.arguments.containsKey("location_id")) {
            return false;
        }
        // Null-safe comparison: two null ids are equal, and a null id never equals a non-null one.
        if (getLocationId() == null ? editLocationAction.getLocationId() == null : getLocationId().equals(editLocationAction.getLocationId())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For a null id this gives 31 * 31 = 961, plus the action id.
        return ((getLocationId() != null ? getLocationId().hashCode() : 0) + 31) * 31 + R.id.action_edit_location;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ActionEditLocation(actionId=2131230778){locationId=" + getLocationId() + "}";
    }
}
