/*
 * One click listener class serves three buttons on the appliance discovery wizard screen, with id
 * choosing the action. Id 0 disconnects the Wi-Fi connector and navigates up, 1 moves on to the
 * brand step, and any other value starts a new Wi-Fi scan.
 */
package app.ui;

import android.view.View;

import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardApplianceDiscoveryFragment;

import app.wifi.WifiConnector;
import kotlin.jvm.internal.Intrinsics;
import app.wifi.WifiScanner;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Ids 0 and 1 are fixed actions, and any other value rescans.
     */
    public final int id;
    public final WizardApplianceDiscoveryFragment fragment;

    public FragmentClickListener(WizardApplianceDiscoveryFragment wizardApplianceDiscoveryFragment, int id) {
        this.id = id;
        this.fragment = wizardApplianceDiscoveryFragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        WizardApplianceDiscoveryFragment wizardApplianceDiscoveryFragment = this.fragment;
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(wizardApplianceDiscoveryFragment, "this$0");
                ((WifiConnector) wizardApplianceDiscoveryFragment.wifiConnectorLazy.getValue()).disconnect();
                NavHostFragment.findNavController(wizardApplianceDiscoveryFragment).navigateUp();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(wizardApplianceDiscoveryFragment, "this$0");
                // ActionOnlyNavDirections carries the action ID with no arguments.
                NavHostFragment.findNavController(wizardApplianceDiscoveryFragment).navigate(new ActionOnlyNavDirections(R.id.action_set_appliance_brand));
                return;
            default:
                Intrinsics.checkNotNullParameter(wizardApplianceDiscoveryFragment, "this$0");
                ((WifiScanner) wizardApplianceDiscoveryFragment.wifiScannerLazy.getValue()).startScan();
                return;
        }
    }
}
