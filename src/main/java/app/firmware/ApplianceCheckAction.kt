package app.firmware

import app.appliances.ValueEvent

class ApplianceCheckAction(
    private val viewModel: ApplianceViewModel,
) {
    /**
     * Every path posts exactly one pin state, then returns.
     */
    suspend fun run() {
        val v1Data = viewModel.getApplianceState().findBySerial()
        if (v1Data != null) {
            val firmware = v1Data.firmwareVersionString
            // Known firmware without the "+hw2" suffix gets an empty pin state
            if (firmware != null && !firmware.endsWith("+hw2")) {
                viewModel.pinState.postValue(ValueEvent(null))
                return
            }
        }
        // Looked up again; a null record or blank firmware skips fetchPinState and posts an empty
        // pin state.
        val data = viewModel.getApplianceState().findBySerial()
        val firmware = data?.firmwareVersionString
        if (firmware != null && firmware.isNotBlank()) {
            viewModel.pinState.postValue(viewModel.getApplianceState().fetchPinState(false))
            return
        }
        viewModel.pinState.postValue(ValueEvent(null))
    }
}
