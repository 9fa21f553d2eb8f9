package app.firmware

class SetPowerLevelAction(
    private val viewModel: ApplianceViewModel,
    private val level: Int,
) {
    suspend fun run() {
        // Stored before the lookup, so it stays updated even if setPower throws.
        viewModel.powerLevel = level
        viewModel.powerLevelState.value = viewModel.getRepository().setPower(level)
    }
}
