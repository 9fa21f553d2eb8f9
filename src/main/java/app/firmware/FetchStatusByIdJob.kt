package app.firmware

class FetchStatusByIdJob(
    private val viewModel: ApplianceViewModel,
    private val applianceId: Int
) : AsyncJob {

    override suspend fun execute() {
        // The setFanSpeed result replaces statusLiveData. Assigning value requires the main
        // thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setFanSpeed(
                applianceId
            )
    }
}
