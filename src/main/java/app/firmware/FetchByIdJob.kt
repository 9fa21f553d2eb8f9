package app.firmware

class FetchByIdJob(
    private val viewModel: ApplianceViewModel,
    private val applianceId: Int
) : AsyncJob {

    override suspend fun execute() {
        // The setPower result replaces statusLiveData. Assigning value requires the main thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setSpeed(
                applianceId
            )
    }
}
