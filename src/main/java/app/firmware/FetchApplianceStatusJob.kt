package app.firmware

class FetchApplianceStatusJob(
    private val viewModel: ApplianceViewModel,
    private val applianceId: Int
) : AsyncJob {

    override suspend fun execute() {
        // Assigning value requires the main thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setPower(
                applianceId
            )
    }
}
