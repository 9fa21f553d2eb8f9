/*
 * Builds a screen with cancel and save buttons and an email field for a location whose ID comes
 * from the navigation arguments. createContent inflates the layout and stores the three views in a
 * ThreeViewBinding. onViewCreated then attaches a click listener to the cancel button and observes
 * that location and the view model's addUserState. binding is lateinit, so createContent has to
 * run before onViewCreated reads it.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText

import app.core.ThreeViewBinding
import app.ui.AddLocationUserFragmentArgs
import app.ui.BaseToolbarFragment
import app.ui.FragmentStateObserver
import app.ui.LiveDataObserver
import app.ui.WizardButtonListener
import app.firmware.UserLocationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddLocationUserFragment : BaseToolbarFragment() {

    /**
     * Koin resolves this lazily on first access, which happens in onViewCreated, where
     * locationsRepository and addUserState are read from it.
     */
    val viewModel by viewModel<UserLocationsViewModel>()

    //region Lifecycle Methods

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val defaultTheme: Int
        get() = themeResId



    override fun setupSecondaryButton(button: ImageButton) {
        button.visibility = View.INVISIBLE
    }

    lateinit var binding: ThreeViewBinding

    override fun createContent(inflater: LayoutInflater, container: FrameLayout) : View {
        val view = inflater.inflate(R.layout.fragment_add_location_user, container, false)
        // missingId is moved forward before each lookup, so the exception names the first view
        // that is not found. For example, if cancelButton is present but saveButton is absent, the
        // message gives saveButton's resource name.
        var missingId = R.id.cancelButton
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as Button?
        if (cancelButton != null) {
            missingId = R.id.saveButton
            val saveButton = ViewBindings.findChildViewById<View>(view, R.id.saveButton) as Button?
            if (saveButton != null) {
                missingId = R.id.userEmailEditText
                val userEmailEditText = ViewBindings.findChildViewById<View>(view, R.id.userEmailEditText) as TextInputEditText?
                if (userEmailEditText != null) {
                    // The layout's root has to be a ScrollView, or this cast throws
                    // ClassCastException.
                    val root = view as ScrollView
                    binding = ThreeViewBinding(root, cancelButton, saveButton, userEmailEditText, 15)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Finds a loading dialog already held by the child fragment manager under this tag, such
        // as one restored after recreation; the result is null when none was added.
        loadingDialog = childFragmentManager.findFragmentByTag("LoadingDialogFragment") as DialogFragment?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.cancelButton as Button).setOnClickListener(WizardButtonListener(0, this))

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val currentLocationId = AddLocationUserFragmentArgs.fromBundle(requireArguments()).locationId
        // Both observers follow the view's lifecycle, so a new view does not add a second pair.
        viewModel.locationsRepository.getLocation(currentLocationId).observe(viewLifecycleOwner, LiveDataObserver(0, this))

        viewModel.addUserState.observe(viewLifecycleOwner, FragmentStateObserver(this, 0, view))
    }
    //endregion

    private var themeResId = R.style.IntelliFire_Light
}
