package app.ui;

import android.view.View;

import app.common.Checks;
import app.navigation.types.NavigateToSetupFailureAction;
import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.R;

/**
 * Both kinds navigate from the control fragment, and only the editor route needs extra data.
 */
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
                Checks.checkParameterNotNull(applianceControlFragment, "this$0");
                com.bumptech.glide.c_2.r(applianceControlFragment)
                        .l(
                                new NavigateToSetupFailureAction(
                                        R.id.action_settings));
                return;
            default:
                int defaultValue2 = ApplianceControlFragment.DEFAULT_VALUE;
                Checks.checkParameterNotNull(applianceControlFragment, "this$0");
                // The serial number is read from the bundle at click time. A null value throws
                // before any navigation.
                u0.e0_2 navController = com.bumptech.glide.c_2.r(applianceControlFragment);
                String applianceSerialNumber =
                        ApplianceControlFragmentArgs.fromBundle(applianceControlFragment.Q())
                                .getApplianceSerialNumber();
                Checks.checkExpressionNotNull(
                        applianceSerialNumber,
                        "fromBundle(requireArgume\u2026()).applianceSerialNumber");
                navController.l(new EditApplianceAction(applianceSerialNumber));
                return;
        }
    }
}
