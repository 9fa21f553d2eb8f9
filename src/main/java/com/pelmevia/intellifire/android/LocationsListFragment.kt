/*
 * Lists the user's locations, with an add-location button and a user button in the toolbar.
 * onViewCreated asks LocationListViewModel to fetch locations, then observes three of its sources
 * through LocationsObserver: the Fahrenheit flag, the locations list and the repository's
 * locationsFlow, each told apart by its integer. Rows are shown through PickerAdapter, whose
 * callback points back to this fragment.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseToolbarFragment
import app.ui.FragmentCallback
import app.ui.LocationsListClickListener
import app.ui.LocationsObserver
import app.ui.PickerAdapter
import app.firmware.LocationListViewModel
import com.pelmevia.intellifire.android.databinding.FragmentLocationsListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationsListFragment : BaseToolbarFragment() {
    @JvmField
    val viewModelLazy = viewModel<LocationListViewModel>()
    @JvmField
    val locationsAdapter =  PickerAdapter( 0,
        FragmentCallback(1, this)
    )
    lateinit var binding: FragmentLocationsListBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        println("-------------IN LOCATIONS LIST FRAGMENT onViewCreated function/method. $showLoadingLog-------------")
        super.onViewCreated(view, savedInstanceState)
        titleTextView.setText(R.string.locations_title)
        binding.addLocationButton.setOnClickListener(LocationsListClickListener(this, 0))
        // The fetch starts before the adapter and observers are attached. A LiveData hands its
        // latest value to observers added later, so an early result still reaches them.
        viewModelLazy.value.fetchLocations()
        binding.locationsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.locationsRecyclerView.adapter = locationsAdapter
        // Owned by viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and added fresh on the next onViewCreated.
        viewModelLazy.value.isFahrenheit.observe(viewLifecycleOwner, LocationsObserver(this, 0))
        viewModelLazy.value.locations.observe(viewLifecycleOwner, LocationsObserver(this, 1))
        viewModelLazy.value.repository.locationsFlow.observe(viewLifecycleOwner, LocationsObserver(this, 2))
    }

    /**
     * LocationsListClickListener case 0 serves the add-location button and case 1 serves this
     * toolbar button.
     */
    override fun setupPrimaryButton(primaryButton: ImageButton) {
        primaryButton.setImageResource(R.drawable.ic_user_saint)
        primaryButton.setOnClickListener(LocationsListClickListener(this, 1))
    }

    override fun setupSecondaryButton(secondaryButton: ImageButton) {
        secondaryButton.visibility = View.INVISIBLE
    }

    override fun createContent(inflater: LayoutInflater, rootFrameLayout: FrameLayout): View {
        return inflater.inflate(
            R.layout.fragment_locations_list,
            rootFrameLayout,
            false).apply { binding = FragmentLocationsListBinding.bind(this) }
    }

    companion object {
        /**
         * Shared by every instance and mutable; onViewCreated prints its value.
         */
        @JvmField
        var showLoadingLog = true
    }
}
