package app.firmware;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so the work is re-posted to the main looper.
 */
public final class MainThreadDelayTask extends TimerTask {
    public final FirmwarePhase owner;
    public final FirmwareUpdateViewModel target;
    public final p6.Action status;

    public MainThreadDelayTask(FirmwarePhase firmwarePhase, FirmwareUpdateViewModel firmwareUpdateViewModel, TypeArgumentFunction callback) {
        super();
        this.owner = firmwarePhase;
        this.target = firmwareUpdateViewModel;
        this.status = callback;
    }

    @Override
    public final void run() {
        // A new main-looper Handler is created on every run, so nothing here depends on the thread
        // the timer uses.
        Handler handler = new Handler(Looper.getMainLooper());
        FirmwarePhase phase = this.owner;
        FirmwareUpdateViewModel target = this.target;
        p6.Action status = this.status;
        handler.post(new a0.DispatchRunnable(phase, target, status, 18, 0));
    }
}
