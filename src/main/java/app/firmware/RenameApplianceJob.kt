package app.firmware

class RenameApplianceJob(
    private val viewModel: ApplianceViewModel,
    private val name: String
) : AsyncJob {

    override suspend fun execute() {
        // The renameAppliance result replaces renameResult. This needs the main thread.
        viewModel.renameResult.value = viewModel.repository.renameAppliance(name)
    }
}
