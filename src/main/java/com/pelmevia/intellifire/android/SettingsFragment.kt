/*
 * Builds the account settings screen and routes its actions through listener and observer classes
 * chosen by kind. createContent inflates the layout and fills binding, which onViewCreated then
 * needs to wire the six buttons and three observers. Account deletion runs in two steps.
 * onAccountDeleted sets deleteEvent and later fills it with the repository's result, and
 * onDeletionAcknowledged then clears the session state.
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
import androidx.lifecycle.viewModelScope
import app.appliances.EmptyEvent
import app.databinding.EditApplianceBinding
import app.firmware.AccountViewModel
import app.ui.AccountDeletionListener
import app.ui.BaseToolbarFragment
import app.ui.DialogClickListener
import app.ui.FragmentStateObserver
import app.ui.SettingsClickListener
import app.ui.SettingsObserver
import com.pelmevia.intellifire.android.data.TemperatureUnit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Account screen: email, temperature unit, set up appliance, change password, ask a question,
 * sign out, delete account and privacy policy (SettingsClickListener kinds 0 to 5, in that order).
 */
class SettingsFragment : BaseToolbarFragment(), AccountDeletionListener {
    companion object {
        const val FLAG = 0
    }

    /**
     * Set in createContent; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditApplianceBinding

    val viewModel by viewModel<AccountViewModel>()

    /** Spinner label of each unit. */
    @JvmField
    val unitLabels = mapOf(TemperatureUnit.Celsius to R.string.celsius, TemperatureUnit.Fahrenheit to R.string.fahrenheit)

    override fun createContent(inflater: LayoutInflater, root: FrameLayout): View {
        val view = inflater.inflate(R.layout.fragment_settings, root, false)
        binding = EditApplianceBinding(
            view, view.findViewById<View>(R.id.emailView), view.findViewById<View>(R.id.unitSpinner),
            view.findViewById<View>(R.id.setupApplianceButton), view.findViewById<View>(R.id.changePasswordButton),
            view.findViewById<View>(R.id.askQuestionButton), view.findViewById<View>(R.id.signOutButton),
            view.findViewById<View>(R.id.deleteAccountButton), view.findViewById<View>(R.id.privacyPolicyButton)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView.setText(R.string.settings)
        // The index becomes the listener's kind, so reordering this list changes what each button
        // does; for example, privacy policy is index 5.
        listOf(
            binding.setupApplianceButton, binding.changePasswordButton, binding.askQuestionButton,
            binding.signOutButton, binding.deleteAccountButton, binding.privacyPolicyButton
        ).forEachIndexed { kind, button -> button.setOnClickListener(SettingsClickListener(this, kind)) }
        // Each observer uses the fragment itself as lifecycle owner. SettingsObserver kind 0 takes
        // session changes and kind 1 takes deletion results.
        viewModel.userRepository.sessionState.observe(this, SettingsObserver(this, 0))
        viewModel.deleteEvent.observe(this, SettingsObserver(this, 1))
        viewModel.temperatureUnit.observe(this, FragmentStateObserver(this, 5, view))
    }

    override fun setupSecondaryButton(button: ImageButton) {
        // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not
        // shift.
        button.visibility = View.INVISIBLE
    }

    /** The spinner's choice is stored and read back by every screen showing temperatures. */
    fun onUnitSelected(unit: TemperatureUnit) {
        // Saves only when the chosen unit differs from the current one, so reporting the same unit
        // again writes nothing.
        if (viewModel.temperatureUnit.value != unit) viewModel.temperatureUnit.save(unit)
    }

    override fun onAccountDeleted() {
        viewModel.deleteEvent.value = EmptyEvent()
        // viewModelScope runs on the main dispatcher, which lets the coroutine set value directly
        // instead of posting. deleteEvent holds EmptyEvent until deleteAccount returns.
        viewModel.viewModelScope.launch { viewModel.deleteEvent.value = viewModel.userRepository.deleteAccount() }
    }

    override fun onDeletionAcknowledged() {
        // The null session reaches SettingsObserver kind 0, registered in onViewCreated.
        viewModel.userRepository.sessionState.value = null
    }

    /** Asks before signing out; Yes is DialogClickListener's sign-out branch. */
    class SignOutDialogFragment : DialogFragment() {
        /**
         * Koin resolves this for the dialog itself, separate from the settings fragment's view
         * model instance.
         */
        val viewModel by viewModel<AccountViewModel>()

        /**
         * A null negative listener means Cancel only dismisses the dialog.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.sign_out_confirmation)
                .setPositiveButton(R.string.sign_out, DialogClickListener(this, 5))
                .setNegativeButton(R.string.cancel, null)
                .create()
    }
}
