/*
 * Builds the dialog that confirms removing a user from a location, then hands it to a
 * LocationDeletionObserver that watches that location from the repository.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.firmware.LocationUsersViewModel
import com.pelmevia.intellifire.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RemoveLocationUserDialogFragment : DialogFragment() {

    /**
     * The location_id argument is passed as the Koin parameter, so it must be present before the
     * view model is first used.
     */
    private val viewModel by viewModel<LocationUsersViewModel> { parametersOf(requireArguments().getString("location_id")) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = with(AlertDialog.Builder(requireActivity())) {
            setTitle(R.string.delete_location_user_confirmation_title)
            setMessage("")
            // Both buttons are built with null listeners, so as created each tap only closes the
            // dialog.
            setPositiveButton(R.string.yes, null)
            setNegativeButton(R.string.no, null)
        }
        val dialog = builder.create()
        // A missing user argument throws here through !!.
        val user = requireArguments().getString("user")!!
        with(viewModel) {
            // The observer receives the created dialog and the user argument, and observing stops
            // with this fragment's lifecycle.
            locationsRepository.getLocation(locationId)
                .observe(this@RemoveLocationUserDialogFragment, LocationDeletionObserver(this@RemoveLocationUserDialogFragment, dialog, user))
        }
        return dialog
    }
}
