/*
 * A TimerTask that resets a FirmwareStatusViewModel from the timer thread; id 0 first logs a
 * timeout error, and every other id resets without logging.
 */
package app.firmware;

import timber.log.Timber;
import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final int id;
    public final FirmwareStatusViewModel owner;

    public TimeoutTask(FirmwareStatusViewModel owner, int id) {
        super();
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                Timber.e("UpdateFirmware: timeout.");
                // reset posts through postValue, which is why it can run on this non-main thread.
                FirmwareStatusViewModel.reset(this.owner);
                return;
            default:
                FirmwareStatusViewModel.reset(this.owner);
                return;
        }
    }
}
