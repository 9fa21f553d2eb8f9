package app.firmware

import app.logging.AppLogger

class TriggerUpdateLoader(private val viewModel: FirmwareUpdateViewModel) {
    suspend fun trigger() {
        // If verifyCredentials throws, progress keeps its old value and nothing is logged.
        viewModel.progress.value = viewModel.getFirmwareController().verifyCredentials()
        AppLogger.log("UpdateFirmware:  triggerUpdate got value:" + viewModel.progress.value)
    }
}
