/*
 * Shows the verifying message, runs a firmware check and schedules the follow-up by result: a
 * ValueEvent's Boolean goes to TriggerUpdateTask after 5 s, and an EmptyEvent just reposts the
 * message.
 */
package app.firmware

import app.appliances.ValueEvent
import app.appliances.EmptyEvent
import app.update.MessageState
import com.pelmevia.intellifire.android.R
import java.util.Timer

class VerifyFirmwareJob(
    private val viewModel: FirmwareStatusViewModel
) : AsyncJob {

    override suspend fun execute() {
        viewModel.statusLiveData.postValue(MessageState(R.string.verifying))
        when (val value = viewModel.repository.checkFirmware(true)) {
            is ValueEvent<*> -> {
                val verified = value.value as Boolean
                // A fresh Timer, not viewModel.timer, so cancelling the shared timer leaves this
                // task scheduled.
                Timer().schedule(TriggerUpdateTask(verified,viewModel), 5000L)
            }
            is EmptyEvent -> {
                viewModel.statusLiveData.postValue(MessageState(R.string.verifying))
            }
            else -> {
                // Any other result retries through TimeoutTask with 1 after 5 s.
                Timer().schedule(TimeoutTask(viewModel, 1), 5000L)
            }
        }
    }
}
