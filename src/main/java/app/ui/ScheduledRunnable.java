package app.ui;

import app.concurrent.Schedulers;
import app.data.CursorColumns;
import app.firmware.ApplianceCheckAction;
import app.firmware.ApplianceViewModel;
import app.firmware.FirmwareRefreshJob;
import app.firmware.FirmwareUpdateViewModel;
import app.ranges.ScreenLogTag;
import java.util.TimerTask;

/**
 * Kind 0 expects a MiscControlsFragment as target and runs the appliance check on the background
 * scheduler. Any other kind expects a FirmwareUpdateViewModel and launches a firmware refresh.
 */
public final class ScheduledRunnable extends TimerTask {

    public final int kind;
    public final Object target;

    public ScheduledRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                try {
                    MiscControlsFragment fragment = (MiscControlsFragment) target;
                    ScreenLogTag range = MiscControlsFragment.smallLevelRange;
                    ApplianceViewModel vm = fragment.getApplianceViewModel();
                    // Exceptions are caught because an exception thrown from a TimerTask ends the
                    // Timer thread and stops later runs.
                    com.bumptech.glide.c_2.P(CursorColumns.scopeOf(vm), Schedulers.background, new ApplianceCheckAction(vm, null), 2);
                } catch (Exception e) {
                    // Failures of the periodic check are ignored.
                }
                break;
            default:
                FirmwareUpdateViewModel vm2 = (FirmwareUpdateViewModel) target;
                com.bumptech.glide.c_2.P(CursorColumns.scopeOf(vm2), null, new FirmwareRefreshJob(vm2, null), 3);
        }
    }
}
