package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelmevia.intellifire.android.R
import app.firmware.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountSuccessDialogFragment : DialogFragment() {

    val viewModel by viewModel<AccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(AlertDialog.Builder(requireActivity())) {
            setTitle(R.string.success)
            setMessage(R.string.delete_account_success)
            // The parent fragment (the settings screen) must and implement AccountDeletionListener, or this cast
            // throws on tap. No negative button is offered.
            setPositiveButton(R.string.sign_out) { _, _ ->
                (parentFragment as AccountDeletionListener).onDeletionAcknowledged()
            }
            create()
        }
    }
}
