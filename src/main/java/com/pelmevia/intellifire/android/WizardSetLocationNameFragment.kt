/*
 * Runs the wizard step where the user enters a location name and zip code. onCreateView binds
 * Continue and both text fields into ThreeViewBinding. onViewCreated attaches a WizardTextWatcher
 * to each field and wires Continue. updateContinueButton enables Continue only while the name is
 * not blank and the zip code has at least five characters. It runs once when the view is created
 * and again from the watchers' callbacks.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import app.core.ThreeViewBinding
import app.firmware.LocalNetworkViewModel
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardButtonListener
import app.ui.WizardTextWatcher

class WizardSetLocationNameFragment : Fragment() {

    /**
     * Set in onCreateView; updateContinueButton reads it, so it must not be called before the view
     * exists.
     */
    lateinit var binding: ThreeViewBinding
    val viewmodel: LocalNetworkViewModel by lazy { ViewModelFactory(this, ViewModelStoreOwnerProvider(12, this), 12).invoke() as LocalNetworkViewModel }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wizard_set_location_name, container, false)

        // Look up each required view; the first one missing is reported below
        var missingId = R.id.continueButton
        // Stops at the first missing view; missingId then holds that view's id for the exception
        // below.
        run {
            val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton) ?: return@run
            missingId = R.id.locationNameEditText
            val locationNameEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.locationNameEditText) ?: return@run
            missingId = R.id.zipCodeEditText
            val zipCodeEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.zipCodeEditText) ?: return@run

            this.binding = ThreeViewBinding(
                    view as LinearLayout,
                    continueButton,
                    locationNameEditText,
                    zipCodeEditText,
                    19
            )

            return binding.root
        }
        // Turns the numeric id into a readable resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.locationNameEditText as TextInputEditText).addTextChangedListener(WizardTextWatcher(this, 0))

        (binding.zipCodeEditText as TextInputEditText).addTextChangedListener(WizardTextWatcher(this, 1))

        (binding.continueButton as Button).setOnClickListener(WizardButtonListener(11, this))
        // Sets the button state from whatever text the fields already hold, before the user types
        // anything.
        updateContinueButton()
    }

    /**
     * Example: name "Home" with zip "1234" has length 4, which is not greater than 4, so Continue
     * is disabled; zip "12345" enables it. A name of only spaces counts as blank and disables it.
     * Only length is checked, so any five characters pass as a zip code.
     */
    fun updateContinueButton() {
        // Editable text may be null, which isNullOrBlank treats as blank.
        val locationName = (binding.locationNameEditText as TextInputEditText).text
        val zipCode: CharSequence? = (binding.zipCodeEditText as TextInputEditText).text
        (binding.continueButton as Button).isEnabled = !locationName.isNullOrBlank() && zipCode != null && zipCode.length > 4
    }
}
