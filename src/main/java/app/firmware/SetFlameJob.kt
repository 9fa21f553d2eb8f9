package app.firmware

class SetFlameJob (
    private val viewModel: ApplianceViewModel,
    private val height: Int
) : AsyncJob {
    override suspend fun execute() {
        // The height is fixed when the job is built, unlike ResendFlameJob.
        viewModel.repository.setFlame(height)
    }
}
