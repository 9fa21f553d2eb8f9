/*
 * Describes the navigation action R.id.action_setup_failure, which carries a required error
 * string. The constructor rejects null, so an instance it builds holds a non-null error, and
 * getArguments passes that error to the destination in a Bundle.
 */
package app.ui;

import android.os.Bundle;

import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class ActionSetupFailure implements androidx.navigation.NavDirections {

    public final HashMap arguments = new HashMap();

    public ActionSetupFailure(String error) {
        // Null throws IllegalArgumentException; the early return keeps the throw from running once
        // a valid value is stored.
        if (error != null) {
            arguments.put("error", error);
            return;
        }
        throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
    }

    // Navigation action id
    @Override
    public final int getActionId() {
        return R.id.action_setup_failure;
    }

    // Arguments handed to the destination
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Copies the error only when the key is present in the map, which is public and can change
        // after construction.
        if (hashMap.containsKey("error")) {
            bundle.putString("error", (String) hashMap.get("error"));
        }
        return bundle;
    }

    public final String getError() {
        return (String) this.arguments.get("error");
    }

    public final int hashCode() {
        // The error's hash plus 31, times 31, plus the action id; a null error contributes 0.
        return ((getError() != null ? getError().hashCode() : 0) + 31) * 31 + R.id.action_setup_failure;
    }

    public final String toString() {
        return "ActionSetupFailure(actionId=2131230798){error=" + getError() + "}";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionSetupFailure.class != obj.getClass()) {
            return false;
        }
        ActionSetupFailure actionSetupFailure = (ActionSetupFailure) obj;
        if (this.arguments.containsKey("error") != actionSetupFailure.arguments.containsKey("error")) {
            return false;
        }
        if (getError() != null
                ? !getError().equals(actionSetupFailure.getError())
                : actionSetupFailure.getError() != null) {
            return false;
        }
        return true;
    }
}
