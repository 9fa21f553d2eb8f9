package app.firmware

class FetchByNameJob(
    private val viewModel: ApplianceViewModel,
    private val name: String
) : AsyncJob {

    override suspend fun execute() {
        // The renameAppliance result replaces applianceLiveData. This needs the main thread.
        viewModel.applianceLiveData.value = viewModel.repository.renameAppliance(name)
    }
}
