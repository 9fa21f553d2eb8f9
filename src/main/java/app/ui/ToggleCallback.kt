package app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * One callback class for several owners, chosen by kind. 3 and 4: a location or Wi-Fi name picked
 * in a PickerAdapter. 6 and the default: a view model's event collector.
 */
class ToggleCallback(private val kind: Int = 0, private val viewModelProvider: Any) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            3, 4 -> {
                val adapter = viewModelProvider as PickerAdapter
                // The selection is recorded before the callback runs, then the rows are redrawn.
                adapter.selection = value
                adapter.clickCallback.invoke(value)
                adapter.notifyDataSetChanged()
            }
            else -> {
                // View model event collector: 6 checks a firmware update's completion on every poll,
                // the default hands a sync event to the control screen.
                if (kind == 6) {
                    val viewModel = viewModelProvider as app.firmware.FirmwareStatusViewModel
                    viewModel.viewModelScope.launch { app.firmware.UpdateCompletionCheckJob(viewModel).execute() }
                } else {
                    (viewModelProvider as app.firmware.ApplianceViewModel).commandResult.postValue(value)
                }
            }
        }
    }
}
