/*
 * Click handler for a RemoveLocationUserDialogFragment. When the dialog's parent is
 * ManageLocationUsersFragment, it posts an EmptyEvent to that fragment's usersLiveData and starts
 * RemoveLocationUserJob in the view model's scope, so the job is not tied to the dialog. With any
 * other parent, it only dismisses the dialog.
 */
package app.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.appliances.EmptyEvent
import app.firmware.RemoveLocationUserJob
import com.pelmevia.intellifire.android.ManageLocationUsersFragment
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.launch

class LocationUserRemoveListener(
    private val owner: RemoveLocationUserDialogFragment,
    private val location: Location,
    private val userEmail: String
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (owner.parentFragment is ManageLocationUsersFragment) {
            val df = owner.parentFragment as ManageLocationUsersFragment
            val usersViewModel = df.usersViewModel
            usersViewModel.usersLiveData.value = EmptyEvent()
            usersViewModel.viewModelScope.launch {
                RemoveLocationUserJob(usersViewModel, location, userEmail).execute()
            }
        } else {
            owner.dismissAllowingStateLoss()
        }
    }
}
