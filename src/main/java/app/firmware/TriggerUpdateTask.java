/*
 * A TimerTask that picks the next firmware step for a FirmwareStatusViewModel: when verifying is
 * true it posts a verifying message and launches TriggerUpdateJob on the IO dispatcher in the view
 * model scope; otherwise it calls reset.
 */
package app.firmware;

import androidx.lifecycle.ViewModelKt;
import app.update.MessageState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;
import com.pelmevia.intellifire.android.R;
import java.util.TimerTask;

public final class TriggerUpdateTask extends TimerTask {
    public final boolean verifying;
    public final FirmwareStatusViewModel owner;

    public TriggerUpdateTask(boolean verifying, FirmwareStatusViewModel owner) {
        super();
        this.verifying = verifying;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.verifying) {
            // postValue is needed because run executes on the Timer thread.
            this.owner.statusLiveData.postValue(new MessageState(R.string.verifying));
            Timber.d("UpdateFirmware:  triggerUpdate");
            // This job is not stored in updateJob, so it is bound only to the view model scope,
            // which is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new TriggerUpdateJob(this.owner).execute(cont));
            return;
        }
        FirmwareStatusViewModel.reset(this.owner);
    }
}
