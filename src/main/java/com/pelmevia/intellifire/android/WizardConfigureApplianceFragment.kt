package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.KoinLazyInjector
import app.ui.LiveDataObserver
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.firmware.LocalNetworkViewModel

class WizardConfigureApplianceFragment : Fragment() {
    @JvmField
    val configureViewModel = lazy(
        ViewModelFactory(this, ViewModelStoreOwnerProvider(4, this), 4)
    )

    @JvmField
    val wifiConnectorLazy = lazy(
        KoinLazyInjector(this, 3)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_wizard_configure_appliance,
            container,
            false
        )

    /**
     * The observer is bound to the view's lifecycle, so a new view does not add a second one.
     * configurationState updates reach it only while the fragment is at least started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (configureViewModel.value as LocalNetworkViewModel).configurationState
            .observe(
                viewLifecycleOwner,
                LiveDataObserver(9, this)
            )
    }
}
