/*
 * Handles any button of the delete-location dialog, whatever index is passed: it takes the parent
 * LocationSettingsFragment's view model, resets deleteState to a new EmptyEvent and launches
 * deleteLocation for the given location in the view model's scope.
 */
package app.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.appliances.EmptyEvent
import app.firmware.deleteLocation
import com.pelmevia.intellifire.android.LocationSettingsFragment
import com.pelmevia.intellifire.android.data.Location
import kotlinx.coroutines.launch

class LocationDeleteListener(
    private val fragment: LocationSettingsFragment.DeleteLocationDialogFragment,
    private val location: Location
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val viewModel = (fragment.parentFragment as LocationSettingsFragment)
            .viewModel
        viewModel.deleteState.value = EmptyEvent()
        viewModel.viewModelScope.launch { viewModel.deleteLocation(location) }
    }
}
