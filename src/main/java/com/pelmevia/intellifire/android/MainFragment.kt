/*
 * Fragment with no view of its own that starts observing the repository's locationsFlow once its
 * activity is created.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.LiveDataObserver
import app.firmware.LocationSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : Fragment() {

    private val viewModelLazy = viewModel<LocationSelectionViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Owned by the fragment, so the observer stays active until the fragment is destroyed.
        viewModelLazy.value.repository.locationsFlow.observe(this, LiveDataObserver(4, this))
    }

}
