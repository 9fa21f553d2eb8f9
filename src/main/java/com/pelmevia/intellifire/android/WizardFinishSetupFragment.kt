/*
 * Shows the final wizard screen by inflating its layout, then observes the view model's saveEvent
 * and hands each value to a LiveDataObserver built with this fragment.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.LiveDataObserver
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.firmware.LocalNetworkViewModel

class WizardFinishSetupFragment : Fragment() {
    @JvmField
    val finishViewModel = lazy(
        ViewModelFactory(this, ViewModelStoreOwnerProvider(6, this), 6)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_wizard_finish_setup,
            container,
            false
        )

    /**
     * The fragment itself is the lifecycle owner here, so the observer stays registered until the
     * fragment is destroyed, not just its view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (finishViewModel.value as LocalNetworkViewModel).saveEvent
            .observe(
                this,
                LiveDataObserver(10, this)
            )
    }
}
