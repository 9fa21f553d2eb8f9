package com.pelmevia.intellifire.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.MainFragmentObserver
import app.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : Fragment() {

    private val viewModelLazy = viewModel<MainViewModel>()

    /**
     * The fragment itself is the lifecycle owner, so updates stop once it is destroyed. No layout
     * is inflated; the fragment only reacts to the stored locations.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelLazy.value.repository.getLocations().observe(this, MainFragmentObserver(4, this))
    }

}
