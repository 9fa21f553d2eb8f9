package app.firmware

import app.appliances.ContentEvent
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

class TriggerUpdateLoader(private val viewModel: FirmwareUpdateViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = trigger()

    suspend fun trigger() {
        // If startFirmwareUpdate throws, updateDataState keeps its old value and nothing is logged.
        viewModel.updateDataState.value = viewModel.getRepository().startFirmwareUpdate()
        Timber.d("UpdateFirmware:  triggerUpdate got value:" + viewModel.updateDataState.value)
        // The appliance accepted the update: the screen steps through the active phases.
        if (viewModel.updateDataState.value is ContentEvent) viewModel.startUpdateIfNeeded()
    }
}
