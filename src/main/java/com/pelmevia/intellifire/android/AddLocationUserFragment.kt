package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.d_2
import com.google.android.material.textfield.TextInputEditText

import app.core.LocationNameBinding
import app.ui.AddLocationUserFragmentArgs
import app.ui.BaseToolbarFragment
import app.ui.FragmentStateObserver
import app.ui.LiveDataObserver
import app.ui.WizardButtonListener
import app.firmware.UserLocationsViewModel

/**
 * Toolbar screen whose content is a ScrollView with cancel and save buttons and an email field.
 * The theme is IntelliFire_Light until setThemeOverride replaces it.
 */
class AddLocationUserFragment : BaseToolbarFragment() {

    private val viewModel by lazy { ViewModelProvider(this)[UserLocationsViewModel::class.java] }
    private var loadingDialog: DialogFragment? = null

    //region Lifecycle Methods

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val defaultTheme: Int
        get() = themeResId



    override fun setupSecondaryButton(button: ImageButton) {
        // INVISIBLE rather than GONE, so the button keeps its space and the toolbar layout does
        // not shift.
        button.visibility = View.INVISIBLE
    }

    private lateinit var binding: LocationNameBinding

    override fun createContent(inflater: LayoutInflater, container: FrameLayout) : View {
        val view = inflater.inflate(R.layout.fragment_add_location_user, container, false)
        // missingId is moved forward before each lookup, so when one returns null the exception
        // names that view and not an earlier one.
        var missingId = R.id.cancelButton
        val cancelButton = d_2.B(view, R.id.cancelButton) as Button?
        if (cancelButton != null) {
            missingId = R.id.saveButton
            val saveButton = d_2.B(view, R.id.saveButton) as Button?
            if (saveButton != null) {
                missingId = R.id.userEmailEditText
                val userEmailEditText = d_2.B(view, R.id.userEmailEditText) as TextInputEditText?
                if (userEmailEditText != null) {
                    // The layout root must be a ScrollView; any other root type throws
                    // ClassCastException here.
                    val root = view as ScrollView
                    binding = LocationNameBinding(root, cancelButton, saveButton, userEmailEditText, 15)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)
        // The nullable cast leaves loadingDialog null when nothing is returned, but a result of
        // another type throws.
        loadingDialog = i().D("LoadingDialogFragment") as DialogFragment?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.saveButton as Button).setOnClickListener(WizardButtonListener(0, this))

        // requireArguments throws if the fragment was created without arguments.
        val currentLocationId = AddLocationUserFragmentArgs.fromBundle(requireArguments()).locationId
        // Both observers use the fragment as owner, not viewLifecycleOwner, so they follow the
        // fragment's lifetime.
        viewModel.locationsRepository.getUserById(currentLocationId).observe(this, LiveDataObserver(0, this))

        viewModel.loadingState.observe(this, FragmentStateObserver(this, 0, view))
    }
    //endregion

    private var themeResId = R.style.IntelliFire_Light

    override fun setThemeOverride(themeResId: Int) {
        this.themeResId = themeResId
    }
}
