package app.firmware

class SetThermostatAction(
    private val viewModel: ApplianceViewModel,
    private val on: Boolean,
) {
    suspend fun run() {
        // The event from setThermostat replaces the state.
        viewModel.state.value = viewModel.getRepository().setThermostat(on)
    }
}
