package app.firmware

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the appliance from the cloud (apppoll) into the local store; the result goes to deviceInfoDataState. */
class FetchDeviceInfoRoutine(private val viewModel: FirmwareUpdateViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceInfoDataState.postValue(viewModel.getRepository().refreshAppliance())
    }
}
