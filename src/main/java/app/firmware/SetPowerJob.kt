/*
 * Sends the power value to the repository and stores the returned result in statusLiveData when
 * executed.
 */
package app.firmware

class SetPowerJob(
    private val viewModel: ApplianceViewModel,
    private val power: Int
) : AsyncJob {

    override suspend fun execute() {
        // Assigning value requires the main thread.
        viewModel.statusLiveData.value =
            viewModel.repository.setPower(
                power
            )
    }
}
