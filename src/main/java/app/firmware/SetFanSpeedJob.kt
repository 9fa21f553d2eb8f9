package app.firmware

class SetFanSpeedJob(
    private val viewModel: ApplianceViewModel,
    private val fanSpeed: Int
) : AsyncJob {

    override suspend fun execute() {
        // The setFanSpeed result replaces statusLiveData. Assigning value requires the main
        // thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setFanSpeed(
                fanSpeed
            )
    }
}
