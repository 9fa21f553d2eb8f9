package app.firmware

class SetPointAction(
    private val viewModel: ApplianceViewModel,
    private val setPoint: Int,
) {
    suspend fun run() {
        // The result for setPoint replaces the whole state.
        viewModel.state.value = viewModel.getRepository().sendTemperature(setPoint)
    }
}
