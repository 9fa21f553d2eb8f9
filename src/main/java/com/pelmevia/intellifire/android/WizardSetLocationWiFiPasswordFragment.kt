/*
 * Runs the wizard step where the user enters the Wi-Fi password for the chosen network or marks it
 * as an open network. onCreateView binds five views into ApplianceDiscoveryBinding. onViewCreated
 * attaches a text watcher, a checkbox listener and a Continue listener, then shows the saved SSID
 * and password. updateContinueButton enables Continue when the no-password box is checked, or when
 * the password has at least eight characters.
 */
package com.pelmevia.intellifire.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.firmware.LocalNetworkViewModel
import app.ui.CheckedChangeListener
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardButtonListener
import app.databinding.ApplianceDiscoveryBinding
import widgets.FragmentTextWatcher

class WizardSetLocationWiFiPasswordFragment : Fragment() {
    /**
     * Set in onCreateView; updateContinueButton and the listeners depend on it being set first.
     */
    lateinit var binding: ApplianceDiscoveryBinding
    /**
     * Built on first access, which is in onViewCreated when the saved location is read.
     */
    val viewmodel: LocalNetworkViewModel by lazy { ViewModelFactory(this, ViewModelStoreOwnerProvider(13, this), 13).invoke() as LocalNetworkViewModel }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wizard_set_location_wifi_password, container, false)

        // Look up each required view; the first one missing is reported below
        var missingId = R.id.continueButton
        // Stops at the first missing view; missingId then holds that view's id for the exception
        // below.
        run {
            val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton) ?: return@run
            missingId = R.id.noPasswordCheckBox
            val noPasswordCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.noPasswordCheckBox) ?: return@run
            missingId = R.id.passwordEditText
            val passwordEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.passwordEditText) ?: return@run
            missingId = R.id.passwordEditTextLayout
            val passwordEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.passwordEditTextLayout) ?: return@run
            missingId = R.id.ssidTextView
            val ssidTextView = ViewBindings.findChildViewById<TextView>(view, R.id.ssidTextView) ?: return@run

            // The layout's root must be a ScrollView; any other root type throws
            // ClassCastException here.
            this.binding = ApplianceDiscoveryBinding(
                view as ScrollView,
                continueButton,
                noPasswordCheckBox,
                passwordEditText,
                passwordEditTextLayout,
                ssidTextView,
                10
            )

            return binding.root
        }
        // Turns the numeric id into a readable resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.passwordEditText as TextInputEditText).addTextChangedListener(FragmentTextWatcher(4, this))

        // Handle if they have an open network
        (binding.noPasswordCheckBox as CheckBox).setOnCheckedChangeListener(CheckedChangeListener(0, this))

        (binding.continueButton as Button).setOnClickListener(WizardButtonListener(12, this))

        // Only a non-null selectedLocation fills the SSID label and password field. setText on the
        // password also fires the attached FragmentTextWatcher.
        viewmodel.selectedLocation?.let() { localAppliance ->
            (binding.ssidTextView as TextView).text = localAppliance.wiFiSsid
            (binding.passwordEditText as TextInputEditText).setText(localAppliance.wiFiPassword)
            updateContinueButton()
        }
        // Runs even when selectedLocation is null, so the button state always matches the checkbox
        // and field.
        updateContinueButton()
    }

    /**
     * Checking the box enables Continue and disables the password layout without clearing its
     * text. Unchecking re-enables the layout and requires a password. Example: "secret1" has 7
     * characters, so Continue is disabled; "secret12" has 8, so it is enabled.
     */
    fun updateContinueButton() {
        if ((binding.noPasswordCheckBox as CheckBox).isChecked) {
            (binding.continueButton as Button).isEnabled = true
            (binding.passwordEditTextLayout as TextInputLayout).isEnabled = false
        } else {
            (binding.passwordEditTextLayout as TextInputLayout).isEnabled = true
            // Editable text may be null; null counts as no password.
            val password: CharSequence? = (binding.passwordEditText as TextInputEditText).text
            (binding.continueButton as Button).isEnabled = password != null && password.isNotEmpty() && password.length >= 8
        }
    }
}
