package app.firmware

import app.logging.AppLogger

class FirmwareCheckContinue(private val viewModel: FirmwareUpdateViewModel, private val callback: (Boolean) -> Unit, private val forceCheck: Boolean) {
    suspend fun check() {
        var appliance = viewModel.getFirmwareController().findBySerial()
        appliance?.let {
            if (it.firmwareVersionString.isBlank()) {
                viewModel.getFirmwareController().registerAppliance()
            }
        } ?: run { viewModel.getFirmwareController().registerAppliance() }
        // Read again so that a record registered just above is seen.
        appliance = viewModel.getFirmwareController().findBySerial()
        appliance.let {
            if (it == null) {
                AppLogger.log("UpdateFirmware:  shouldContinue keepcontinue device is null")
                // No return follows, so the callback fires again below, with the status-based
                // result.
                callback.invoke(true)
            }
        }
        val error = appliance?.let { it.errors }?.let { it.firstOrNull() }
        AppLogger.log(error.toString())
        var keepContinue = false
        val status = viewModel.status.value
        if (status == UpdateState.CheckingUpdate) {
            // while checking for updates, an appliance without an error code may continue too
            keepContinue = error == null || (error == 642 && forceCheck.not())
        } else {
            // Outside CheckingUpdate, having no error stops the update; only 642 without
            // forceCheck continues.
            keepContinue = error == 642 && forceCheck.not()
        }
        callback.invoke(keepContinue)
    }
}
