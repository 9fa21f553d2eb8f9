/*
 * Asks the user to confirm deleting their account. The dialog deletes nothing itself: confirming
 * calls onAccountDeleted on the parent fragment through AccountDeletionListener, while the
 * negative button has no listener and only closes the dialog.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelmevia.intellifire.android.R
import app.firmware.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountDialogFragment : DialogFragment() {

    val viewModel by viewModel<AccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(AlertDialog.Builder(requireActivity())) {
            setTitle(R.string.delete_account_question)
            setMessage(R.string.delete_account_confirmation)
            // The parent fragment (the settings screen) must and implement AccountDeletionListener, or this cast
            // throws when the user confirms.
            setPositiveButton(R.string.okay) { _, _ ->
                (parentFragment as AccountDeletionListener).onAccountDeleted()
            }
            setNegativeButton(R.string.cancel, null)
            create()
        }
    }
}
