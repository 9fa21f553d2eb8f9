package app.firmware

class ResendFlameJob (
    private val viewModel: ApplianceViewModel
) : AsyncJob {
    override suspend fun execute() {
        // selectedFlameHeight is read when execute runs, not when the job is built.
        viewModel.repository.setFlame(viewModel.selectedFlameHeight)
    }
}
