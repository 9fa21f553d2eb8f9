package app.firmware

class SetPilotAction(private val viewModel: ApplianceViewModel, private val on: Boolean) {
    suspend fun run() {
        // If setPilot throws, pilotResult keeps its previous value.
        viewModel.pilotResult.value = viewModel.getRepository().setPilot(on)
    }
}
