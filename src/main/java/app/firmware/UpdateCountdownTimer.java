/*
 * Counts down 235 s in 1 s ticks, publishing the elapsed milliseconds to the view model's percent
 * on each tick and setting timeLimitReached when it finishes.
 */
package app.firmware;

import android.os.CountDownTimer;

import timber.log.Timber;

public final class UpdateCountdownTimer extends CountDownTimer {
    public final FirmwareUpdateViewModel owner;

    public UpdateCountdownTimer(FirmwareUpdateViewModel firmwareUpdateViewModel) {
        super(235000L, 1000L);
        this.owner = firmwareUpdateViewModel;
    }

    @Override
    public final void onFinish() {
        this.owner.timeLimitReached.setValue(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Timber.d("onTick: remaining: " + millisUntilFinished);
        // This is elapsed time, not time left: 230000 ms remaining gives 5000.
        this.owner.percent.setValue(235000 - millisUntilFinished);
    }
}
