/*
 * Shows the wizard's failure screen. onCreateView binds the action button and error text from the
 * inflated layout, throwing if either is missing. onViewCreated fills the message from the
 * fragment's navigation arguments and wires the action button.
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
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardButtonListener
import app.ui.WizardFailureArgs

class WizardFailureFragment : Fragment() {

    lateinit var binding: WizardFailureBinding

    @JvmField
    val failureViewModel = lazy(
        ViewModelFactory(this, ViewModelStoreOwnerProvider(5, this), 5)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_wizard_failure,
            container,
            false
        )

        // id is set before each lookup, so the thrown message names whichever required view is
        // missing.
        var id = R.id.actionButton
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
        if (actionButton != null) {
            id = R.id.errorMessageTextView
            val errorMessageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.errorMessageTextView)
            if (errorMessageTextView != null) {
                val layout = view as LinearLayout
                this.binding = WizardFailureBinding(layout, actionButton, errorMessageTextView, 0)
                return layout
            }
        }

        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // this screen must be opened with a bundle that WizardFailureArgs can read.
        binding.messageTextView.text = WizardFailureArgs.fromBundle(requireArguments())
            .getError()

        binding.actionButton.setOnClickListener(
            WizardButtonListener(8, this)
        )
    }
}
