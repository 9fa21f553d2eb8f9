/*
 * Turns taps on the appliance control screen into navigation, with kind fixed at construction
 * choosing the destination. Kind 0 opens the settings action. Every other kind reads the appliance
 * serial number from the fragment's arguments and opens the appliance editor for it. Both paths
 * get the NavController from the fragment, so the fragment must still be attached to a navigation
 * host when the tap arrives.
 */
package app.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.R;

public final class ApplianceNavClickListener implements View.OnClickListener {
    // 0 opens the settings, anything else opens the appliance editor
    public final int kind;
    public final ApplianceControlFragment fragment;

    public ApplianceNavClickListener(
            ApplianceControlFragment applianceControlFragment, int i) {
        this.kind = i;
        this.fragment = applianceControlFragment;
    }

    @Override
    public final void onClick(View view) {
        ApplianceControlFragment applianceControlFragment = this.fragment;
        switch (this.kind) {
            case 0:
                int defaultValue = ApplianceControlFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(applianceControlFragment, "this$0");
                NavHostFragment.findNavController(applianceControlFragment)
                        .navigate(
                                new ActionOnlyNavDirections(
                                        R.id.action_settings));
                return;
            default:
                int defaultValue2 = ApplianceControlFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(applianceControlFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(applianceControlFragment);
                // requireArguments throws if the fragment has no arguments bundle, so this branch
                // needs the fragment to have been opened with its serial-number argument.
                String applianceSerialNumber =
                        ApplianceControlFragmentArgs.fromBundle(applianceControlFragment.requireArguments())
                                .getApplianceSerialNumber();
                Intrinsics.checkNotNullExpressionValue(
                        applianceSerialNumber,
                        "fromBundle(requireArgume\u2026()).applianceSerialNumber");
                navController.navigate(new EditApplianceAction(applianceSerialNumber));
                return;
        }
    }
}
