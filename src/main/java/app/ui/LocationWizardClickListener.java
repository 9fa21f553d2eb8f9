/*
 * Handles the two buttons of the wizard's location-selection step, with kind fixed at construction
 * choosing which one. Kind 0 navigates to the add-location action. Every other kind first cancels
 * the wizard view model's loadJob if there is one, then navigates to the configure-appliance
 * action. Navigation goes through the fragment's NavController, so the fragment must still be
 * attached to a navigation host.
 */
package app.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.firmware.LocalNetworkViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardLocationSelectionFragment;

public final class LocationWizardClickListener implements View.OnClickListener {
    // Selects which of the wizard buttons this listener handles
    public final int kind;
    public final WizardLocationSelectionFragment fragment;

    public LocationWizardClickListener(
            WizardLocationSelectionFragment wizardLocationSelectionFragment, int i) {
        this.kind = i;
        this.fragment = wizardLocationSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        WizardLocationSelectionFragment wizardLocationSelectionFragment = this.fragment;
        switch (this.kind) {
            case 0:
                int defaultFlag = WizardLocationSelectionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(wizardLocationSelectionFragment, "this$0");
                NavHostFragment.findNavController(wizardLocationSelectionFragment)
                        .navigate(
                                new ActionOnlyNavDirections(R.id.action_add_location));
                return;
            default:
                int defaultFlag2 = WizardLocationSelectionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(wizardLocationSelectionFragment, "this$0");
                // loadJob is null when no load was started, hence the check. Cancelling before
                // navigate stops the pending load before the wizard leaves this step.
                Job loadJob = ((LocalNetworkViewModel) wizardLocationSelectionFragment.wizardViewModel.getValue()).loadJob;
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                NavHostFragment.findNavController(wizardLocationSelectionFragment)
                        .navigate(
                                new ActionOnlyNavDirections(R.id.action_configure_appliance));
                return;
        }
    }
}
