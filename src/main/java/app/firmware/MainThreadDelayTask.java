/*
 * Timer task that, when fired, posts to the main looper so that it sets the view model's status to
 * the given phase and then invokes the stored callback.
 */
package app.firmware;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public final class MainThreadDelayTask extends TimerTask {
    public final FirmwarePhase owner;
    public final FirmwareUpdateViewModel target;
    public final kotlin.jvm.functions.Function0 status;

    public MainThreadDelayTask(FirmwarePhase firmwarePhase, FirmwareUpdateViewModel firmwareUpdateViewModel, TypeArgumentFunction callback) {
        super();
        this.owner = firmwarePhase;
        this.target = firmwareUpdateViewModel;
        this.status = callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        FirmwarePhase phase = this.owner;
        FirmwareUpdateViewModel target = this.target;
        kotlin.jvm.functions.Function0 status = this.status;
        // The phase is shown, then the callback reports it completed.
        handler.post(() -> {
            target.status.setValue(phase);
            status.invoke();
        });
    }
}
