/*
 * Shows the final success screen of a setup wizard. onCreateView inflates the layout, looks up the
 * button and message views by hand and stores them in binding, throwing if either is missing.
 * onViewCreated then depends on that binding and on the shared view model's appliance name and
 * selected location to fill in the message. The button finishes the host activity.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.databinding.WizardFailureBinding
import app.firmware.LocalNetworkViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WizardSuccessFragment : Fragment() {
    /**
     * Only assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WizardFailureBinding
    /**
     * Scoped to the host activity, so values set by earlier wizard screens are visible here.
     */
    val viewModel: LocalNetworkViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wizard_success, container, false)
        // Tracks which required view is missing for the error message
        var missingId = R.id.actionButton
        val button = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
        if (button != null) {
            // The button was found, so if anything is missing from here on, it is the message
            // view.
            missingId = R.id.setupSuccessMessageTextView
            val messageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.setupSuccessMessageTextView)
            if (messageTextView != null) {
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                val layout = view as LinearLayout
                binding = WizardFailureBinding(layout, button, messageTextView, 1)
                return layout
            }
        }
        // If actionButton is absent, missingId still holds its id, so the message names
        // actionButton rather than the text view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalArgumentException when no location has been selected yet.
        val location = requireNotNull(viewModel.selectedLocation)
        binding.messageTextView.text =
            getString(R.string.setup_success_message, viewModel.applianceName, location.name)
        binding.actionButton.setOnClickListener { requireActivity().finish() }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
