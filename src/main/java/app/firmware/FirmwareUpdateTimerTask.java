/*
 * Timer task that runs on the timer's thread and posts to the main looper, where it moves the view
 * model's status to the phase after owner.
 */
package app.firmware;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public final class FirmwareUpdateTimerTask extends TimerTask {

    public final FirmwarePhase owner;

    public final FirmwareUpdateViewModel target;

    public FirmwareUpdateTimerTask(FirmwarePhase firmwarePhase, FirmwareUpdateViewModel firmwareUpdateViewModel) {
        super();
        this.owner = firmwarePhase;
        this.target = firmwareUpdateViewModel;
    }

    @Override
    public final void run() {
        // values()[ordinal + 1] requires owner to have a following phase; for the last phase the
        // lookup throws ArrayIndexOutOfBoundsException.
        FirmwarePhase statusOwner = this.owner;
        FirmwareUpdateViewModel target = this.target;
        // After the last active phase the next one (Completed) is shown.
        new Handler(Looper.getMainLooper()).post(() -> target.status.setValue(FirmwarePhase.values()[statusOwner.ordinal() + 1]));
    }
}
