package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelmevia.intellifire.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountSuccessDialogFragment : DialogFragment() {

    private val viewModel by viewModel<AccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(AlertDialog.Builder(requireActivity())) {
            setTitle(R.string.success)
            setMessage(R.string.delete_account_success)
            // targetFragment must be set and implement AccountDeletionListener, or this cast
            // throws on tap. No negative button is offered.
            setPositiveButton(R.string.sign_out) { _, _ ->
                (targetFragment as AccountDeletionListener).onDeletionAcknowledged()
            }
            create()
        }
    }
}
