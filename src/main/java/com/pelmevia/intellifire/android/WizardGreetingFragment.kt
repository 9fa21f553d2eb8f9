/*
 * Runs the wizard's greeting step and the location-permission gate in front of appliance
 * discovery. onCreateView binds an action button, a greeting text and a return button;
 * onViewCreated loads a location when the arguments carry an ID, then wires both buttons.
 * requestLocationPermission navigates straight to discovery when fine location is already granted,
 * or else asks for it with request code 1, whose answer arrives in onRequestPermissionsResult. A
 * denial shows LocationPermissionRationaleDialog, whose showSettings flag picks between a settings
 * button and an allow button.
 */
package com.pelmevia.intellifire.android

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.account.FireplaceRepository
import app.ui.KoinLazyInjector
import app.ui.LiveDataObserver
import app.ui.RationaleDialogClickListener
import app.ui.ViewModelFactory
import app.ui.ViewModelStoreOwnerProvider
import app.ui.WizardGreetingClickListener
import app.ui.WizardGreetingFragmentArgs
import app.core.ThreeViewBinding

class WizardGreetingFragment : Fragment() {
    lateinit var binding: ThreeViewBinding

    @JvmField
    val greetingStoreViewModel = lazy(
        ViewModelFactory(this, ViewModelStoreOwnerProvider(7, this), 7)
    )

    /**
     * Read only in onViewCreated, when a location ID is present, so the repository is injected
     * only in that case.
     */
    val repositoryLazy = lazy(
        KoinLazyInjector(this, 4)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_wizard_greeting,
            container,
            false
        )

        // id tracks the view about to be looked up, so the exception below names whichever one is
        // missing.
        var id = R.id.actionButton
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.actionButton)
        if (actionButton != null) {
            id = R.id.greetingTextView
            val greetingTextView = ViewBindings.findChildViewById<TextView>(view, R.id.greetingTextView)
            if (greetingTextView != null) {
                id = R.id.returnButton
                val returnButton = ViewBindings.findChildViewById<Button>(view, R.id.returnButton)
                if (returnButton != null) {
                    // ThreeViewBinding holds the views by position: firstView is the action
                    // button, secondView the greeting text and thirdView the return button, which
                    // is why onViewCreated casts firstView and thirdView to Button.
                    this.binding = ThreeViewBinding(view as LinearLayout, actionButton, greetingTextView, returnButton, 17)
                    return binding.root
                }
            }
        }

        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1, the code sent by requestLocationPermission, is handled; results for
        // other codes are ignored.
        if (requestCode == 1) {
            // An empty grantResults counts as a denial and goes to the dialog branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_appliance_discovery))
            } else {
                // Without a rationale to show, the dialog sends the user to the settings instead.
                val showSettings = !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    "android.permission.ACCESS_FINE_LOCATION"
                )

                // showSettings is set on the instance before show, so onCreateDialog can read it
                // when it builds the buttons.
                val rationaleDialog = LocationPermissionRationaleDialog()
                rationaleDialog.showSettings = showSettings
                rationaleDialog.show(childFragmentManager, "location_permission_rationale")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or a null location ID skips the lookup; otherwise the
        // location is observed with this fragment as lifecycle owner.
        val args = arguments

        if (args != null) {
            val locationId = WizardGreetingFragmentArgs.fromBundle(args)
                .getLocationId()

            if (locationId != null) {
                (repositoryLazy.value as FireplaceRepository)
                    .getLocation(locationId)
                    .observe(
                        this,
                        LiveDataObserver(11, this)
                    )
            }
        }

        (binding.firstView as Button).setOnClickListener(
            WizardGreetingClickListener(this, 0)
        )

        (binding.thirdView as Button).setOnClickListener(
            WizardGreetingClickListener(this, 1)
        )
    }

    /**
     * Checking first lets an already granted permission skip the system prompt. The fragment's
     * requestPermissions routes the result back to this fragment's onRequestPermissionsResult.
     */
    fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_appliance_discovery))
        } else {
            requestPermissions(
                arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                1
            )
        }
    }

    /**
     * showSettings is saved in onSaveInstanceState and restored in onCreate, so a recreated dialog
     * keeps the same positive button.
     */
    class LocationPermissionRationaleDialog : DialogFragment() {

        public var showSettings: Boolean = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) {
                showSettings = savedInstanceState.getBoolean("show_settings")
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putBoolean("show_settings", showSettings)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = context!!

            val alertDialog = AlertDialog.Builder(
                context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar
            )

            alertDialog.setTitle(R.string.location_permission_rationale_dialog_title)

            alertDialog.setMessage(R.string.location_permission_rationale_dialog_message)

            // A null listener on the negative button just dismisses the dialog.
            alertDialog.setNegativeButton(R.string.deny, null)

            val listener: RationaleDialogClickListener
            val positiveText: Int
            // For example, showSettings true gives a button labelled settings with the first
            // listener variant, and false gives allow with the second.
            if (showSettings) {
                listener = RationaleDialogClickListener(this, 0)
                positiveText = R.string.settings
            } else {
                listener = RationaleDialogClickListener(this, 1)
                positiveText = R.string.allow
            }

            alertDialog.setPositiveButton(positiveText, listener)

            val dialog = alertDialog.create()

            return dialog
        }
    }
}
