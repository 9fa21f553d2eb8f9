/*
 * Routes a dialog button click to one of six actions, chosen by the integer case id given at
 * construction. Each case casts the owning dialog fragment to the type it expects. Cases 0 and 1
 * handle account deletion, cases 2 to 4 act on the parent appliance-editing fragment's view model,
 * and any other id signs out.
 */
package app.ui

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.pelmevia.intellifire.android.EditApplianceFragment
import com.pelmevia.intellifire.android.SettingsFragment
import kotlinx.coroutines.launch
import app.appliances.EmptyEvent

class DialogClickListener(private val owner: DialogFragment, private val caseId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (caseId) {
            // The owner must match the case id, because a mismatched pair throws
            // ClassCastException only when the button is clicked.
            0 -> with(owner as DeleteAccountDialogFragment) {
                viewModel.run {
                    deleteEvent.value = EmptyEvent()
                    // The delete event is posted before the deletion coroutine starts, and
                    // viewModelScope cancels that coroutine if the view model is cleared.
                    viewModelScope.launch { userRepository.deleteAccount() }
                }
            }
            1 -> with(owner as DeleteAccountSuccessDialogFragment) {
                viewModel.userRepository.sessionState.value = null
            }
            // The clicked button index reaches BrandChangeObserver, which runs on statusFlow
            // emissions while this dialog's lifecycle is active.
            2 -> with(owner as EditApplianceFragment.ChangeBrandDialogFragment) {
                (parentFragment as EditApplianceFragment).viewModel.statusFlow.observe(this, BrandChangeObserver(this, which))
            }
            3 -> with(owner as EditApplianceFragment.DeleteApplianceDialogFragment) {
                viewModel.deleteAppliance()
            }
            4 -> with(owner as EditApplianceFragment.RenameApplianceDialogFragment) {
                if (appliance != null) {
                    // parentFragment!! throws if the dialog is no longer attached to a parent.
                    val applianceViewModel = (parentFragment!! as EditApplianceFragment).viewModel
                    val name = editText.text.toString()
                    applianceViewModel.renameAppliance(name)
                }
            }
            else -> with(owner as SettingsFragment.SignOutDialogFragment) {
                // Navigation happens before sign-out and before the session state is cleared.
                findNavController().navigateUp()
                viewModel.userRepository.run {
                    signOut()
                    sessionState.value = null
                }
            }
        }
    }
}
