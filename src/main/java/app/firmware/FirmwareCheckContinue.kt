/*
 * Decides whether the firmware flow may go on, and reports the answer through the callback exactly
 * once on every path.
 */
package app.firmware

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

class FirmwareCheckContinue(private val viewModel: FirmwareUpdateViewModel, private val callback: (Boolean) -> Unit, private val forceCheck: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = check()

    /**
     * Refreshes the appliance first when it is missing or its firmware version is blank, then
     * reads it again so the check uses fresh data.
     */
    suspend fun check() {
        var appliance = viewModel.getRepository().findBySerial()
        appliance?.let {
            if (it.firmwareVersionString.isBlank()) {
                viewModel.getRepository().refreshAppliance()
            }
        } ?: run { viewModel.getRepository().refreshAppliance() }
        appliance = viewModel.getRepository().findBySerial()
        appliance.let {
            // If there is still no appliance after the refresh, the callback gets true.
            if (it == null) {
                Timber.d("UpdateFirmware:  shouldContinue keepcontinue device is null")
                callback.invoke(true)
                return
            }
        }
        // Only the first error code counts. For example, errors [642, 2] with forceCheck false
        // give true, while [2, 642] give false.
        val error = appliance?.let { it.errors }?.let { it.firstOrNull() }
        Timber.d(error.toString())
        var keepContinue = false
        val status = viewModel.status.value
        if (status == FirmwarePhase.CheckingUpdate) {
            // while checking for updates, an appliance without an error code may continue too
            keepContinue = error == null || (error == 642 && forceCheck.not())
        } else {
            keepContinue = error == 642 && forceCheck.not()
        }
        callback.invoke(keepContinue)
    }
}
