package app.firmware

class ApplySettingJob (
    private val viewModel: ApplianceViewModel,
    private val speed: Int
) : AsyncJob {
    override suspend fun execute() {
        // The speed is fixed when the job is built, unlike ApplyStoredSettingJob.
        viewModel.repository.setFlame(speed)
    }
}
