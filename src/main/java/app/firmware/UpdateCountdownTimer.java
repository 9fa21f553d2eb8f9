package app.firmware;

import android.os.CountDownTimer;

import oa.AppLogger;

public final class UpdateCountdownTimer extends CountDownTimer {
    public final FirmwareUpdateViewModel owner;

    public UpdateCountdownTimer(FirmwareUpdateViewModel firmwareUpdateViewModel) {
        // Counts down 235000 ms in total and ticks every 1000 ms.
        super(235000L, 1000L);
        this.owner = firmwareUpdateViewModel;
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Elapsed time is reported rather than remaining time. For example, 234000 ms remaining
        // gives 1000 ms elapsed.
        AppLogger.log("onTick: remaining: " + millisUntilFinished);
        this.owner.percent.l(235000 - millisUntilFinished);
    }
}
