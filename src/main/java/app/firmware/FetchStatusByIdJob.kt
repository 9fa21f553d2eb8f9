package app.firmware

class FetchStatusByIdJob(
    private val viewModel: ApplianceViewModel,
    private val applianceId: Int
) : AsyncJob {

    override suspend fun execute() {
        // The setHeatLevel result replaces statusLiveData. Assigning value requires the main
        // thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setHeatLevel(
                applianceId
            )
    }
}
