/*
 * Shows one location with a live list of its appliances and buttons to add an appliance or open
 * the location's settings. The location ID comes from the navigation arguments and is the Koin
 * parameter for LocationViewModel. createContent sets binding, and onViewCreated then wires the
 * list and listeners and attaches two observers on the view lifecycle: one for the location row
 * and one for a Room query of its appliances.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import app.appliances.ApplianceLoader
import app.ui.ApplianceUserAdapter
import app.ui.BaseToolbarFragment
import app.ui.FragmentCallback
import app.ui.LocationDetailsClickListener
import app.ui.LocationDetailsFragmentArgs
import app.ui.LocationDetailsObserver
import app.ui.WizardButtonListener
import app.firmware.LocationViewModel
import com.pelmevia.intellifire.android.databinding.FragmentLocationDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LocationDetailsFragment : BaseToolbarFragment() {
    companion object {
        const val INITIAL_STATE = 0
    }


    lateinit var binding: FragmentLocationDetailsBinding
    @JvmField
    val appliancesAdapter = ApplianceUserAdapter(0, FragmentCallback(0, this))
    /**
     * Resolved only on the first read of value, so requireArguments() runs after the fragment has
     * its arguments, not at construction.
     */
    private val viewModelLazy = viewModel<LocationViewModel> {
        parametersOf(LocationDetailsFragmentArgs.fromBundle(requireArguments()).locationId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_home,
            0,
            0,
            0
        )
        binding.appliancesRecyclerView.adapter = appliancesAdapter
        binding.appliancesRecyclerView.layoutManager = LinearLayoutManager(view.context)

        val args = LocationDetailsFragmentArgs.fromBundle(requireArguments())
        val locationId = args.locationId
        // Both buttons get the same listener class and location ID, and only the last argument
        // tells their actions apart.
        binding.addApplianceButton.setOnClickListener(
            LocationDetailsClickListener(this, locationId, 0))
        binding.locationSettingsButton.setOnClickListener(
            LocationDetailsClickListener(this, locationId, 1))

        val locationViewModel = viewModelLazy.value
        locationViewModel.locationsRepository.getLocation(locationViewModel.locationId).observe(
            viewLifecycleOwner,
            LocationDetailsObserver(this, 0)
        )

        // Live query of the appliances belonging to this location
        val appliancesViewModel = viewModelLazy.value
        val applianceDao = appliancesViewModel.locationsRepository.appliancesDao
        // The query has one bind slot, filled with the location ID as a string at index 1, since
        // SQLite bind indexes start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM appliances WHERE location_id == ?", 1)
        query.bindString(1, appliancesViewModel.locationId)
        // The LiveData reruns ApplianceLoader whenever the appliances table is marked changed, so
        // any insert, update or delete in that table triggers a reload, even for rows of other
        // locations.
        applianceDao.__db.invalidationTracker.createLiveData(
            arrayOf("appliances"),
            ApplianceLoader(applianceDao, query, 1)
        ).observe(
            viewLifecycleOwner,
            LocationDetailsObserver(this, 1)
        )
    }

    override fun setupSecondaryButton(secondaryButton: ImageButton) {
        secondaryButton.setOnClickListener(
            WizardButtonListener(
                3,
                this
            )
        )
    }

    /**
     * With attachToRoot false, the inflater uses rootFrameLayout only for layout params. apply
     * binds the views before returning, so binding is set before onViewCreated reads it.
     */
    override fun createContent(inflater: LayoutInflater, rootFrameLayout: FrameLayout): View {
        return inflater.inflate(
            R.layout.fragment_location_details,
            rootFrameLayout,
            false).apply { binding = FragmentLocationDetailsBinding.bind(this) }
    }
}
