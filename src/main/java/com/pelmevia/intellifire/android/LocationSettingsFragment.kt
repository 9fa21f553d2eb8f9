/*
 * Shows the settings of one location, chosen by the locationId navigation argument, plus a nested
 * confirmation dialog for deleting it. onViewCreated wires the delete button and observes three
 * LocationViewModel sources through LocationObserver: the location row, deleteState and
 * updateState, each with its own integer case. The dialog reaches the same view model through its
 * parent fragment, so it must be shown as a child of a LocationSettingsFragment.
 */
package com.pelmevia.intellifire.android

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.BaseToolbarFragment
import app.ui.LocationObserver
import app.ui.LocationSettingsClickListener
import app.ui.FragmentStateObserver
import app.ui.LocationSettingsFragmentArgs
import app.firmware.LocationViewModel
import com.pelmevia.intellifire.android.databinding.FragmentLocationSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LocationSettingsFragment: BaseToolbarFragment() {
    companion object {
        const val INITIAL_STATE = 0
    }


    lateinit var binding: FragmentLocationSettingsBinding
    private val viewModelLazy = viewModel<LocationViewModel> {
        parametersOf(LocationSettingsFragmentArgs.fromBundle(requireArguments()).locationId)
    }
    val viewModel: LocationViewModel get() = viewModelLazy.value

    /**
     * Fixed to the light style; defaultTheme returns this value.
     */
    private var theme: Int = R.style.IntelliFire_Light
    override val defaultTheme: Int get() = theme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_edit,
            0,
            0,
            0
        )

        titleTextView.text = "LOCATION SETTINGS (VER.: 0.30.11)"

        binding.deleteButton.setOnClickListener(
            LocationSettingsClickListener(this, 1))
        // These observers are owned by the fragment, not viewLifecycleOwner, so they stay
        // registered until the fragment itself is destroyed, even while its view is gone.
        with(viewModelLazy.value) { locationsRepository.getLocation(locationId) }.observe(this, LocationObserver(
            this, 0))
        viewModelLazy.value.deleteState.observe(this, LocationObserver(
            this, 1))
        viewModelLazy.value.updateState.observe(this, LocationObserver(
            this, 2))
    }

    override fun setupSecondaryButton(secondaryButton: ImageButton) {
        secondaryButton.visibility = View.INVISIBLE
    }

    override fun createContent(inflater: LayoutInflater, rootFrameLayout: FrameLayout): View {
        return inflater.inflate(
            R.layout.fragment_location_settings,
            rootFrameLayout,
            false).apply { binding = FragmentLocationSettingsBinding.bind(this) }

    }

    /**
     * Nesting it inside the outer class lets it read the outer fragment's private viewModelLazy.
     */
    class DeleteLocationDialogFragment: DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

            // Yes and No both have null listeners, so either button just dismisses the dialog. The
            // observer attached below is handed the dialog instance.
            builder.setTitle(R.string.delete_location_confirmation_title)
                .setMessage("")
                .setPositiveButton(R.string.yes, null)
                .setNegativeButton(R.string.no, null)

            val confirmationDialog: AlertDialog = builder.create()

            // The cast throws if there is no parent fragment or if the parent is of another type.
            val parentFragment = parentFragment as LocationSettingsFragment
            // The dialog owns this observer, so the observer stops when the dialog is destroyed,
            // independent of the parent.
            with(parentFragment.viewModelLazy.value) { locationsRepository.getLocation(locationId) }.observe(this, FragmentStateObserver(
                this, 4, confirmationDialog))

            return confirmationDialog
        }
    }
}
