package app.firmware

import app.appliances.ValueEvent

class ApplianceCheckAction(
    private val viewModel: ApplianceViewModel,
) {
    /**
     * Every path posts exactly one firmware check result, then returns.
     */
    suspend fun run() {
        val v1Data = viewModel.getRepository().findBySerial()
        if (v1Data != null) {
            val firmware = v1Data.firmwareVersionString
            // Known firmware without the "+hw2" suffix gets an empty result
            if (firmware != null && !firmware.endsWith("+hw2")) {
                viewModel.firmwareCheck.postValue(ValueEvent(null))
                return
            }
        }
        // Looked up again; a null record or blank firmware skips checkFirmware and posts an empty
        // result.
        val data = viewModel.getRepository().findBySerial()
        val firmware = data?.firmwareVersionString
        if (firmware != null && firmware.isNotBlank()) {
            viewModel.firmwareCheck.postValue(viewModel.getRepository().checkFirmware(false))
            return
        }
        viewModel.firmwareCheck.postValue(ValueEvent(null))
    }
}
