package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.pelmevia.intellifire.android.R;

import java.util.HashMap;

/**
 * Navigation directions that carry one string argument, error, for the setup-failure action.
 */
public final class SetupFailureAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The key is stored even for a null string, so getArguments always writes error into the
     * bundle.
     */
    public SetupFailureAction(String error) {
        arguments.put("error", error);
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_setup_failure;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("error")) {
            bundle.putString("error", (String) hashMap.get("error"));
        }
        return bundle;
    }

    public final String getError() {
        return (String) this.arguments.get("error");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SetupFailureAction.class != obj.getClass()) {
            return false;
        }
        SetupFailureAction setupFailureAction = (SetupFailureAction) obj;
        // Equal only when both maps agree on having the key and the values match. Two nulls count
        // as equal.
        if (this.arguments.containsKey("error") != setupFailureAction.arguments.containsKey("error")) {
            return false;
        }
        if (getError() == null ? setupFailureAction.getError() == null : getError().equals(setupFailureAction.getError())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return ((getError() != null ? getError().hashCode() : 0) + 31) * 31 + R.id.action_setup_failure;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ActionSetupFailure(actionId=2131230798){error=" + getError() + "}";
    }
}
