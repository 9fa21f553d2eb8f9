package app.firmware

class SetLightJob(
    private val viewModel: ApplianceViewModel,
    private val level: Int
) : AsyncJob {

    override suspend fun execute() {
        // The setLight result replaces statusLiveData. Assigning value requires the main thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setLight(
                level
            )
    }
}
