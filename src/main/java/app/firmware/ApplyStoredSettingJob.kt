package app.firmware

class ApplyStoredSettingJob (
    private val state: ApplianceViewModel
) : AsyncJob {
    override suspend fun execute() {
        // selectedMode is read when execute runs, not when the job is built.
        state.repository.setFlame(state.selectedMode)
    }
}
