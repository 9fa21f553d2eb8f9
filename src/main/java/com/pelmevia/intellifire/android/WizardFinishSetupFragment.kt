package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import support.LazyValue
import app.ui.LiveDataObserver
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import wizard.WizardStoreViewModel

class WizardFinishSetupFragment : Fragment() {

    val finishViewModel = LazyValue(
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
     * The observer is bound to the fragment's lifecycle, so setupFinished changes arrive only
     * while the fragment is at least started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (finishViewModel.getValue() as WizardStoreViewModel).setupFinished
            .observe(
                this,
                LiveDataObserver(10, this)
            )
    }
}
