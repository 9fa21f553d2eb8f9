package app.firmware;

import app.coroutines.DispatcherSet;
import app.log.AppLogger;
import app.messages.MessageState;
import app.ui.CursorColumns;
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
        // When verifying, the verifying message is posted before TriggerUpdateJob is handed off on
        // the background dispatcher. Otherwise the owner is reset and no job starts.
        if (this.verifying) {
            this.owner.statusLiveData.i(new MessageState(R.string.verifying));
            AppLogger.debug("UpdateFirmware:  triggerUpdate");
            com.bumptech.glide.c_2.P(CursorColumns.scopeOf(this.owner), DispatcherSet.background, new TriggerUpdateJob(this.owner, null), 2);
            return;
        }
        FirmwareStatusViewModel.reset(this.owner);
    }
}
