/*
 * Checks the appliance once for update completion. On the target version it stops the collector
 * and timer, clears attempts and posts success; otherwise each report of error 642 adds an
 * attempt, and the third resets the view model.
 */
package app.firmware

import app.account.ApplianceRepository
import app.update.UpdateSuccess
import timber.log.Timber

class UpdateCompletionCheckJob(
    private val viewModel: FirmwareStatusViewModel
) : AsyncJob {
    override suspend fun execute() {

        val appliance = viewModel.repository.findBySerial()
        // A null appliance changes nothing.
        appliance?.let {
            if (it.firmwareVersion == ApplianceRepository.targetVersion) {
                Timber.d("UpdateFirmware: Successful appliance update.")

                val state = UpdateSuccess()

                viewModel.updateJob?.cancel()
                // A cancelled java.util.Timer cannot take new tasks, so the pending timeout never
                // fires.
                viewModel.timer.cancel()
                viewModel.timer.purge()
                viewModel.attempts = 0
                viewModel.statusLiveData.postValue(state)

            } else {
                if (it.errors.contains(642)) {
                    viewModel.attempts++

                    Timber.d("UpdateFirmware:  module offline. counter: " + viewModel.attempts)
                    if (viewModel.attempts >= 3) {
                        Timber.d("UpdateFirmware: error updating. Rate limit of module offline.")
                        FirmwareStatusViewModel.reset(viewModel)
                    }
                }
            }
        }
    }
}
