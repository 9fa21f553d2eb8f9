package app.firmware

class SetEnabledAction(
    private val viewModel: ApplianceViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        // The event from setPilot replaces the state.
        viewModel.state.value = viewModel.getRepository().setPilot(enabled)
    }
}
