/*
 * Navigation directions for the move from the firmware update screen to the failure screen. They
 * carry one required error string in a map, which getArguments copies into a Bundle and which
 * equals, hashCode and toString read back.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

public final class ActionUpdateFirmwareToFailure implements NavDirections {
    public final HashMap arguments;

    /**
     * A null error throws IllegalArgumentException, so a built instance holds a non-null message
     * unless the public map is edited afterwards.
     */
    public ActionUpdateFirmwareToFailure(String error) {
        this.arguments = new HashMap();
        if (error != null) {
            this.arguments.put("error", error);
            return;
        }
        throw new IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_updateFirmwareFragment_to_failureFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The error goes into the Bundle only when the key is present, which is always the case
        // after the constructor.
        if (this.arguments.containsKey("error")) {
            bundle.putString("error", (String) this.arguments.get("error"));
        }
        return bundle;
    }

    public final String getError() {
        return (String) this.arguments.get("error");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionUpdateFirmwareToFailure.class != obj.getClass()) {
            return false;
        }
        ActionUpdateFirmwareToFailure actionUpdateFirmwareToFailure = (ActionUpdateFirmwareToFailure) obj;
        if (this.arguments.containsKey("error") != actionUpdateFirmwareToFailure.arguments.containsKey("error")) {
            return false;
        }
        // Error text compares by value, and a null on one side equals only a null on the other.
        if (getError() != null) {
            if (!getError().equals(actionUpdateFirmwareToFailure.getError())) {
                return false;
            }
            return true;
        } else if (actionUpdateFirmwareToFailure.getError() != null) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // With error "x" the result is (hash of "x" + 31) * 31 plus the action ID, so equal errors
        // give equal hashes, as equals requires.
        return (((getError() != null ? getError().hashCode() : 0) + 31) * 31) + R.id.action_updateFirmwareFragment_to_failureFragment;
    }

    public final String toString() {
        return "ActionUpdateFirmwareFragmentToFailureFragment(actionId=2131230800){error=" + getError() + "}";
    }
}
