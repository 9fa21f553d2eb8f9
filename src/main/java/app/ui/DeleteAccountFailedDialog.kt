/*
 * Shows an alert telling the user the account could not be deleted, with one OK button that only
 * closes it.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelmevia.intellifire.android.R

class DeleteAccountFailedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.delete_account_failed)
            setPositiveButton(R.string.okay, null)
        }.create()
}
