/*
 * Drives the appliance-discovery step of the setup wizard from two streams: kind 0 follows the
 * Wi-Fi connection state, and any other kind follows scan progress and results. When the
 * connection reaches its first declared state, this observer registers a kind 1 instance on the
 * scanner's state LiveData and starts a scan. Scan updates then flow into the same binding. Both
 * paths rewrite the same views: a progress bar, hint text, a label and one primary button whose
 * text and click handler change with state. Whichever value arrived last decides what the button
 * does.
 */
package app.ui;

import android.net.wifi.ScanResult;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.databinding.ApplianceDiscoveryBinding;
import kotlin.jvm.internal.Intrinsics;
import app.firmware.LocalNetworkViewModel;
import app.wifi.ConnectionState;
import app.wifi.ScanState;
import app.wifi.WifiConnector;
import app.wifi.WifiScanner;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardApplianceDiscoveryFragment;

import java.util.List;

public final class WizardDiscoveryObserver implements androidx.lifecycle.Observer {
    /**
     * Kind 0 selects connection-state handling, and any other value selects scan-state handling;
     * the fragment's own registration below uses 1.
     */
    public final int kind;
    public final WizardApplianceDiscoveryFragment fragment;

    public WizardDiscoveryObserver(WizardApplianceDiscoveryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = kind;
        WizardApplianceDiscoveryFragment wizardApplianceDiscoveryFragment = fragment;
        switch (i) {
            case 0:
                ConnectionState connectionState = (ConnectionState) obj;
                Intrinsics.checkNotNullParameter(wizardApplianceDiscoveryFragment, "this$0");
                // Positions 1..3 follow the declaration order of the connection states; null maps to -1
                int ordinal = connectionState == null ? -1 : connectionState.ordinal() + 1;
                // Only positions 1, 2 and 3 act, so a null state or any later position leaves the
                // views unchanged.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            // Connected: the progress bar goes GONE (8), and the serial number
                            // from the WifiConnector is copied into the LocalNetworkViewModel, so
                            // the view model holds the same serial the label shows below.
                            ApplianceDiscoveryBinding progressBinding = wizardApplianceDiscoveryFragment.binding;
                            if (progressBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ProgressBar) progressBinding.statusView).setVisibility(8);
                            ((LocalNetworkViewModel) wizardApplianceDiscoveryFragment.storeViewModel.getValue()).serialNumber = ((WifiConnector) wizardApplianceDiscoveryFragment.wifiConnectorLazy.getValue()).serialNumber;
                            // The label embeds that serial through the connected_to_appliance
                            // format string.
                            ApplianceDiscoveryBinding labelBinding = wizardApplianceDiscoveryFragment.binding;
                            if (labelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) labelBinding.labelView).setText(wizardApplianceDiscoveryFragment.getString(R.string.connected_to_appliance, ((WifiConnector) wizardApplianceDiscoveryFragment.wifiConnectorLazy.getValue()).serialNumber));
                            // Next the button becomes VISIBLE (0) and reads Proceed. The binding
                            // is re-read and null-checked before each use and throws
                            // UninitializedPropertyAccessException if it is null.
                            ApplianceDiscoveryBinding buttonBinding = wizardApplianceDiscoveryFragment.binding;
                            if (buttonBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) buttonBinding.primaryView).setVisibility(0);
                            ApplianceDiscoveryBinding buttonTextBinding = wizardApplianceDiscoveryFragment.binding;
                            if (buttonTextBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) buttonTextBinding.primaryView).setText(R.string.proceed);
                            // The FragmentClickListener of kind 1 replaces any Connect or Refresh
                            // handler left from scanning, so a press after connecting runs the
                            // proceed action.
                            ApplianceDiscoveryBinding listenerBinding = wizardApplianceDiscoveryFragment.binding;
                            if (listenerBinding != null) {
                                ((Button) listenerBinding.primaryView).setOnClickListener(new FragmentClickListener(wizardApplianceDiscoveryFragment, 1));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        // Connecting: the spinner and the hint text become VISIBLE (0). The button
                        // goes INVISIBLE (4), which hides it but keeps its space in the layout.
                        ApplianceDiscoveryBinding progressBinding = wizardApplianceDiscoveryFragment.binding;
                        if (progressBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ProgressBar) progressBinding.statusView).setVisibility(0);
                        ApplianceDiscoveryBinding hintBinding = wizardApplianceDiscoveryFragment.binding;
                        if (hintBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) hintBinding.secondaryView).setVisibility(0);
                        ApplianceDiscoveryBinding buttonBinding = wizardApplianceDiscoveryFragment.binding;
                        if (buttonBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Button) buttonBinding.primaryView).setVisibility(4);
                        // The label switches to the connecting text, and the button stays hidden
                        // unless a later connection or scan update shows it.
                        ApplianceDiscoveryBinding labelBinding = wizardApplianceDiscoveryFragment.binding;
                        if (labelBinding != null) {
                            ((TextView) labelBinding.labelView).setText(R.string.connecting_to_appliance);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // Throws the same IllegalStateException that getViewLifecycleOwner gives when
                    // there is no view. Observing with the view's lifecycle owner removes the
                    // subscription when the view is destroyed, and LiveData hands the new observer
                    // its latest scan state once that owner is at least started.
                    androidx.lifecycle.LifecycleOwner viewLifecycleOwner = wizardApplianceDiscoveryFragment.getView() == null ? null : wizardApplianceDiscoveryFragment.getViewLifecycleOwner();
                    if (viewLifecycleOwner == null) {
                        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                    ((WifiScanner) wizardApplianceDiscoveryFragment.wifiScannerLazy.getValue()).stateFlow.observe(viewLifecycleOwner, new WizardDiscoveryObserver(wizardApplianceDiscoveryFragment, 1));
                    ((WifiScanner) wizardApplianceDiscoveryFragment.wifiScannerLazy.getValue()).startScan();
                }
                return;
            default:
                // Assumes a non-null ScanState; a null value would throw at the isScanning read
                // below.
                ScanState scanState = (ScanState) obj;
                Intrinsics.checkNotNullParameter(wizardApplianceDiscoveryFragment, "this$0");
                // On every scan update the connecting hint is hidden as INVISIBLE (4), which keeps
                // its space.
                ApplianceDiscoveryBinding scanHintBinding = wizardApplianceDiscoveryFragment.binding;
                if (scanHintBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) scanHintBinding.secondaryView).setVisibility(4);
                // While scanning, the spinner shows and the button is GONE (8). Otherwise the
                // spinner is GONE and the button reads Refresh with a FragmentClickListener of
                // kind 2. The result handling below may override this button setup.
                if (scanState.isScanning) {
                    ApplianceDiscoveryBinding progressBinding = wizardApplianceDiscoveryFragment.binding;
                    if (progressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) progressBinding.statusView).setVisibility(0);
                    ApplianceDiscoveryBinding buttonBinding = wizardApplianceDiscoveryFragment.binding;
                    if (buttonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) buttonBinding.primaryView).setVisibility(8);
                } else {
                    ApplianceDiscoveryBinding progressBinding = wizardApplianceDiscoveryFragment.binding;
                    if (progressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) progressBinding.statusView).setVisibility(8);
                    ApplianceDiscoveryBinding buttonBinding = wizardApplianceDiscoveryFragment.binding;
                    if (buttonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) buttonBinding.primaryView).setVisibility(0);
                    ApplianceDiscoveryBinding buttonTextBinding = wizardApplianceDiscoveryFragment.binding;
                    if (buttonTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) buttonTextBinding.primaryView).setText(R.string.refresh);
                    ApplianceDiscoveryBinding listenerBinding = wizardApplianceDiscoveryFragment.binding;
                    if (listenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) listenerBinding.primaryView).setOnClickListener(new FragmentClickListener(wizardApplianceDiscoveryFragment, 2));
                }
                List<ScanResult> list = scanState.results;
                // With no results only the label changes and the method returns, so the button
                // keeps the state set just above: hidden during a scan, Refresh after it.
                if (list.isEmpty()) {
                    ApplianceDiscoveryBinding labelBinding = wizardApplianceDiscoveryFragment.binding;
                    if (labelBinding != null) {
                        ((TextView) labelBinding.labelView).setText(scanState.isScanning ? R.string.searching_for_appliance : R.string.no_appliances_found);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Any result turns the button into a Connect action, even mid-scan, replacing the
                // GONE visibility or the Refresh listener set above.
                ApplianceDiscoveryBinding connectButtonBinding = wizardApplianceDiscoveryFragment.binding;
                if (connectButtonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) connectButtonBinding.primaryView).setVisibility(0);
                ApplianceDiscoveryBinding connectTextBinding = wizardApplianceDiscoveryFragment.binding;
                if (connectTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) connectTextBinding.primaryView).setText(R.string.connect);
                // Only the first result is offered. Example: while scanning with results [A, B],
                // the spinner shows and the button is set GONE, then VISIBLE as Connect. It is
                // bound to A through a ClickDispatcher of kind 5, and the label names A's SSID.
                ScanResult scanResult = (ScanResult) list.get(0);
                ApplianceDiscoveryBinding connectListenerBinding = wizardApplianceDiscoveryFragment.binding;
                if (connectListenerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) connectListenerBinding.primaryView).setOnClickListener(new ClickDispatcher(wizardApplianceDiscoveryFragment, 5, scanResult));
                // found_appliance formats the chosen network's SSID into the label, the same
                // network the Connect button uses.
                ApplianceDiscoveryBinding foundLabelBinding = wizardApplianceDiscoveryFragment.binding;
                if (foundLabelBinding != null) {
                    ((TextView) foundLabelBinding.labelView).setText(wizardApplianceDiscoveryFragment.getString(R.string.found_appliance, scanResult.SSID));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
