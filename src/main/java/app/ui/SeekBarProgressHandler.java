/*
 * Turns seek bar or switch input from MiscControlsFragment into appliance commands through the
 * fragment's ApplianceViewModel. For the two bar kinds, applyProgress maps progress to a level
 * over a static range, snaps the bar back to that level's progress, posts an EmptyEvent to
 * statusLiveData and then launches a light or fan speed job. The pilot path posts to pilotResult
 * and then launches SetPilotAction, all in the view model's scope.
 */
package app.ui;

import app.appliances.EmptyEvent;
import androidx.lifecycle.ViewModelKt;
import app.databinding.ApplianceDiscoveryBinding;
import app.firmware.ApplianceViewModel;
import app.firmware.SetLightJob;
import app.firmware.SetFanSpeedJob;
import app.firmware.SetPilotAction;
import app.util.Conversions;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.pelmevia.intellifire.android.widget.SeekBarWithHeadlineLayout;

/**
 * Kind 0 handles the small level seek bar and kind 1 the large one. Any other kind expects a
 * Boolean and starts a SetPilotAction with it.
 */
public final class SeekBarProgressHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final MiscControlsFragment owner;

    public SeekBarProgressHandler(MiscControlsFragment owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // obj must be a Number; intValue truncates it to an int, and applyProgress checks
                // kind again to pick the bar.
                applyProgress(((Number) obj).intValue());
                break;
            case 1:
                applyProgress(((Number) obj).intValue());
                break;
            default:
                // A null or non-Boolean argument throws here, before anything is posted.
                boolean b = ((Boolean) obj).booleanValue();
                ApplianceViewModel vm = owner.getApplianceViewModel();
                // LiveData setValue must run on the main thread, so this handler is expected to be
                // invoked there; the reset happens before the job is launched.
                vm.pilotResult.setValue(new EmptyEvent());
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SetPilotAction(vm, b).run(cont));
        }
        return Unit.INSTANCE;
    }

    public final void applyProgress(int progress) {
        switch (kind) {
            case 0: {
                // The range is a static field of MiscControlsFragment, shared by all instances.
                IntRange range = MiscControlsFragment.smallLevelRange;
                int level = Conversions.levelForProgress(range, progress);
                ApplianceDiscoveryBinding b = owner.binding;
                if (b != null) {
                    ((SeekBarWithHeadlineLayout) b.smallLevelSeekBar).setSeekBarProgress(Conversions.progressForLevel(range, level));
                    ApplianceViewModel vm = owner.getApplianceViewModel();
                    // An EmptyEvent is posted before the set job is launched, and the same
                    // happens in the other branches.
                    vm.statusLiveData.setValue(new EmptyEvent());
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SetLightJob(vm, level).execute(cont));
                    return;
                }
                // Reached when the fragment's binding is null; this throws instead of sending a
                // level.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                IntRange range = MiscControlsFragment.largeLevelRange;
                int level = Conversions.levelForProgress(range, progress);
                ApplianceDiscoveryBinding b = owner.binding;
                if (b != null) {
                    ((SeekBarWithHeadlineLayout) b.largeLevelSeekBar).setSeekBarProgress(Conversions.progressForLevel(range, level));
                    ApplianceViewModel vm = owner.getApplianceViewModel();
                    int l = Conversions.levelForProgress(range, progress);
                    // Pending state is cleared only when the view model flags one, and before the
                    // status reset and the fan speed job.
                    if (vm.hasPendingState) {
                        vm.pendingState.setValue(null);
                    }
                    vm.statusLiveData.setValue(new EmptyEvent());
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SetFanSpeedJob(vm, l).execute(cont));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
