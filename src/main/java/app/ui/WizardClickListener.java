/*
 * Click handler for the WizardSelectLocationWiFiFragment screen. Kind 0 asks the fragment's view
 * model to search for networks again, and any other kind moves on to the Wi-Fi password
 * destination.
 */
package app.ui;

import android.view.View;

import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardSelectLocationWiFiFragment;

import androidx.navigation.ActionOnlyNavDirections;

public final class WizardClickListener implements View.OnClickListener {
    public final int kind;
    public final WizardSelectLocationWiFiFragment fragment;

    public WizardClickListener(WizardSelectLocationWiFiFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WizardSelectLocationWiFiFragment wizardSelectLocationWiFiFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                wizardSelectLocationWiFiFragment.getViewmodel().searchForSsids();
                return;
            }
            default: {
                // ActionOnlyNavDirections carries only the action id and no arguments, so the next
                // destination receives no data from here.
                androidx.navigation.fragment.NavHostFragment.findNavController(wizardSelectLocationWiFiFragment)
                        .navigate(new ActionOnlyNavDirections(R.id.action_set_location_wifi_password));
                return;
            }
        }
    }
}
