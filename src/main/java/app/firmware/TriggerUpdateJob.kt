/*
 * Starts a firmware update and maps the result to a posted status. A ContentEvent arms a timeout
 * on the shared timer and restarts the error collector, an ErrorEvent yields an UpdateFailure with
 * empty text, and an EmptyEvent shows the updating message; any other result throws.
 */
package app.firmware

import androidx.lifecycle.viewModelScope
import app.appliances.ErrorEvent
import app.appliances.EmptyEvent
import app.appliances.ContentEvent
import app.update.MessageState
import app.update.UpdateFailure
import timber.log.Timber
import com.pelmevia.intellifire.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TriggerUpdateJob(
    private val viewModel: FirmwareStatusViewModel
) : AsyncJob {

    override suspend fun execute() {
        val value = viewModel.repository.startFirmwareUpdate()

        // postValue hands the status to the main thread, so this can run on any dispatcher.
        viewModel.statusLiveData.postValue(when (value) {
            is ContentEvent -> {

                // Schedules TimeoutTask with 0 on the shared timer after 300000 ms, which is
                // five minutes.
                viewModel.timer.schedule(TimeoutTask(viewModel, 0), 300000L)

                // The old collector is cancelled first, so a repeated trigger leaves only one
                // running.
                viewModel.updateJob?.cancel()
                viewModel.updateJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                    ErrorFlowCollector(viewModel).collect()
                }
                MessageState(R.string.updating)
            }
            is ErrorEvent -> {
                UpdateFailure().apply{
                    text = ""
                }
            }
            is EmptyEvent -> {
                MessageState(R.string.updating)
            }
            else -> throw NoWhenBranchMatchedException()
        })
        Timber.d("UpdateFirmware:  triggerUpdate got value:" +value)
    }
}
