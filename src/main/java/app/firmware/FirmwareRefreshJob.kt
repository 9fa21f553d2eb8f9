package app.firmware

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Two minutes after the update was triggered: reads the appliance again, so its new firmware reaches the screen. */
class FirmwareRefreshJob(private val viewModel: FirmwareUpdateViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceInfoDataState.postValue(viewModel.getRepository().refreshAppliance())
    }
}
