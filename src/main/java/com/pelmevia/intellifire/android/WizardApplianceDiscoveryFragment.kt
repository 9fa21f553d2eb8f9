/*
 * Builds the appliance-discovery step of the setup wizard. onCreateView inflates the layout, looks
 * up five required child views and stores them in binding, throwing if any is absent.
 * onViewCreated then attaches a cancel click listener and observes the Wi-Fi connector's state for
 * the life of the view. The view model, connector and scanner sit in lazy properties, so each is
 * created only when first read. binding must be assigned by onCreateView before onViewCreated
 * reads it, an order the fragment lifecycle provides.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.databinding.ApplianceDiscoveryBinding
import app.wifi.WifiConnector
import app.wifi.WifiScanner
import app.ui.FragmentClickListener
import app.ui.KoinLazyInjector
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardDiscoveryObserver

class WizardApplianceDiscoveryFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ApplianceDiscoveryBinding

    /**
     * Each of these lazy values is built on its first .value read, in Kotlin's default
     * synchronized mode, and reused after that.
     */
    @JvmField
    val storeViewModel = lazy(
        ViewModelFactory(this, ViewModelStoreOwnerProvider(3, this), 3)
    )

    @JvmField
    val wifiConnectorLazy = lazy(
        KoinLazyInjector(this, 1)
    )

    @JvmField
    val wifiScannerLazy = lazy(
        KoinLazyInjector(this, 2)
    )

    // ClickDispatcher's connect button reads the scanner and connector under these names.
    val wifiScanner get() = wifiScannerLazy.value as WifiScanner
    val wifiConnector get() = wifiConnectorLazy.value as WifiConnector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_wizard_appliance_discovery,
            container,
            false
        )

        // id always holds the ID about to be looked up, so when a lookup returns null the
        // exception below names that view. For example, if actionButton is found but the
        // instructions text is missing, the message names applianceDiscoveryInstructionsTextView.
        var id = R.id.actionButton
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
        if (actionButton != null) {
            id = R.id.applianceDiscoveryInstructionsTextView
            val instructionsTextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.applianceDiscoveryInstructionsTextView)
            if (instructionsTextView != null) {
                id = R.id.applianceDiscoveryProgressBar
                val progressBar =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.applianceDiscoveryProgressBar)
                if (progressBar != null) {
                    id = R.id.applianceDiscoveryStatusTextView
                    val statusTextView =
                        ViewBindings.findChildViewById<TextView>(view, R.id.applianceDiscoveryStatusTextView)
                    if (statusTextView != null) {
                        id = R.id.cancelButton
                        val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.cancelButton)
                        if (cancelButton != null) {
                            // The layout root must be a LinearLayout; any other root fails this
                            // cast with ClassCastException.
                            val layout = view as LinearLayout
                            this.binding = ApplianceDiscoveryBinding(
                                layout,
                                actionButton,
                                instructionsTextView,
                                progressBar,
                                statusTextView,
                                cancelButton,
                                8
                            )
                            return layout
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.cancelButton as Button).setOnClickListener(
            FragmentClickListener(this, 0)
        )

        // Reading wifiConnector here creates the injected connector if nothing has read it yet.
        // Using viewLifecycleOwner stops updates when the view is destroyed, so a recreated view
        // registers one fresh observer.
        wifiConnector.state
            .observe(
                viewLifecycleOwner,
                WizardDiscoveryObserver(this, 0)
            )
    }
}
