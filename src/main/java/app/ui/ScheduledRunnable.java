/*
 * Timer task that, by kind, starts one background job on a view model's coroutine scope. Kind 0
 * takes a MiscControlsFragment and runs an appliance check on the IO dispatcher; any other kind
 * takes a FirmwareUpdateViewModel and starts a firmware refresh.
 */
package app.ui;

import androidx.lifecycle.ViewModelKt;
import app.firmware.ApplianceCheckAction;
import app.firmware.ApplianceViewModel;
import app.firmware.FirmwareRefreshJob;
import app.firmware.FirmwareUpdateViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import java.util.TimerTask;

public final class ScheduledRunnable extends TimerTask {

    public final int kind;
    public final Object target;

    public ScheduledRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // run is called on the Timer's own thread; each branch only schedules a coroutine and
        // returns, so the work itself runs on the chosen dispatcher.
        switch (kind) {
            case 0:
                // The try covers only the cast, the view model lookup and the launch call; an
                // exception inside the launched coroutine is not caught here.
                try {
                    MiscControlsFragment fragment = (MiscControlsFragment) target;
                    ApplianceViewModel vm = fragment.getApplianceViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new ApplianceCheckAction(vm).run(cont));
                } catch (Exception e) {
                    // Failures of the periodic check are ignored.
                }
                break;
            default:
                FirmwareUpdateViewModel vm2 = (FirmwareUpdateViewModel) target;
                // With an empty context, the job runs on the view model scope's own dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirmwareRefreshJob(vm2, null));
        }
    }
}
