/*
 * Builds a please-wait dialog that shows the loading layout.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.pelmevia.intellifire.android.R

class LoadingDialogFragment() : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.please_wait)
            .setView(R.layout.loading_box)
            .setCancelable(false)
            .create()
            .apply {
                // Touches outside the dialog do not close it.
                setCanceledOnTouchOutside(false)
            }

}
