/*
 * Runs the wizard step where the user names the appliance. onCreateView binds a text field and the
 * Continue button into ApplianceBinding. onViewCreated attaches a FragmentTextWatcher, fills the
 * field with the view model's applianceName and wires Continue through WizardButtonListener.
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
import app.firmware.LocalNetworkViewModel
import app.databinding.ApplianceBinding
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardButtonListener
import widgets.FragmentTextWatcher

class WizardSetApplianceNameFragment : Fragment() {
    lateinit var binding: ApplianceBinding
    /**
     * Built on first access; onViewCreated is the first to read it when it loads applianceName.
     */
    val viewmodel: LocalNetworkViewModel by lazy { ViewModelFactory(this, ViewModelStoreOwnerProvider(11, this), 11).invoke() as LocalNetworkViewModel }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wizard_set_appliance_name, container, false)

        // Look up each required view; the first one missing is reported below
        var missingId = R.id.applianceNameEditText
        // Stops at the first missing view; missingId then holds that view's id for the exception
        // below.
        run {
            val applianceNameEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.applianceNameEditText) ?: return@run
            missingId = R.id.continueButton
            val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.continueButton) ?: return@run

            // The edit text is passed where onViewCreated later reads binding.content and casts it
            // to TextInputEditText.
            this.binding = ApplianceBinding(
                    view as LinearLayout,
                    applianceNameEditText,
                    continueButton,
                    3
            )
            return binding.root
        }
        // Turns the numeric id into a readable resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The watcher is attached before setText, so the prefilled name goes through the same watcher
     * callbacks as typed text. Swapping these two calls would let the initial value skip the
     * watcher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.content as TextInputEditText).addTextChangedListener(FragmentTextWatcher(3, this))

        (binding.content as TextInputEditText).setText(viewmodel.applianceName)
        (binding.continueButton as Button).setOnClickListener(WizardButtonListener(10, this))
    }
}
