package app.ui;

import app.appliances.EmptyEvent;
import app.binding.ApplianceDiscoveryBinding;
import app.data.CursorColumns;
import app.firmware.ApplianceViewModel;
import app.firmware.FetchByIdJob;
import app.firmware.FetchStatusByIdJob;
import app.firmware.RefreshLoader;
import app.functions.UnaryCallback;
import app.lang.Unit;
import app.ranges.ScreenLogTag;
import app.support.LambdaBase;
import app.util.Checks;
import app.util.Closeables;
import com.pelmevia.intellifire.android.widget.SeekBarWithHeadlineLayout;

/**
 * Kind 0 handles the small level seek bar and kind 1 the large one. Any other kind expects a
 * Boolean and starts a RefreshLoader with it.
 */
public final class SeekBarProgressHandler extends LambdaBase implements UnaryCallback {

    public final int kind;
    public final MiscControlsFragment owner;

    public SeekBarProgressHandler(MiscControlsFragment owner, int kind) {
        // invoke takes exactly one argument.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                applyProgress(((Number) obj).intValue());
                break;
            case 1:
                applyProgress(((Number) obj).intValue());
                break;
            default:
                boolean b = ((Boolean) obj).booleanValue();
                ScreenLogTag smallRange = MiscControlsFragment.smallLevelRange;
                ApplianceViewModel vm = owner.getApplianceViewModel();
                vm.statusEvents.l(new EmptyEvent());
                com.bumptech.glide.c_2.P(CursorColumns.scopeOf(vm), null, new RefreshLoader(vm, b, null), 3);
        }
        return Unit.INSTANCE;
    }

    public final void applyProgress(int progress) {
        switch (kind) {
            case 0: {
                ScreenLogTag range = MiscControlsFragment.smallLevelRange;
                // Progress is turned into a level and then back into progress, so the bar is set
                // to the progress of the chosen level, not to the raw value.
                int level = Closeables.levelForProgress(range, progress);
                ApplianceDiscoveryBinding b = owner.binding14;
                if (b != null) {
                    ((SeekBarWithHeadlineLayout) b.smallLevelSeekBar).setSeekBarProgress(Closeables.progressForLevel(range, level));
                    ApplianceViewModel vm = owner.getApplianceViewModel();
                    // An EmptyEvent is posted before the fetch job is launched, and the same
                    // happens in the other branches.
                    vm.statusEvents.l(new EmptyEvent());
                    com.bumptech.glide.c_2.P(CursorColumns.scopeOf(vm), null, new FetchByIdJob(vm, level, null), 3);
                    return;
                }
                // Reached only when the binding is null. The throw null ends the branch even if
                // the check returns.
                Checks.throwUninitialized("binding");
                throw null;
            }
            default: {
                ScreenLogTag range = MiscControlsFragment.largeLevelRange;
                int level = Closeables.levelForProgress(range, progress);
                ApplianceDiscoveryBinding b = owner.binding14;
                if (b != null) {
                    ((SeekBarWithHeadlineLayout) b.largeLevelSeekBar).setSeekBarProgress(Closeables.progressForLevel(range, level));
                    ApplianceViewModel vm = owner.getApplianceViewModel();
                    int l = Closeables.levelForProgress(range, progress);
                    // Only the large bar clears a pending state before it posts the event and
                    // queues its job.
                    if (vm.hasPendingState) {
                        vm.pendingState.l(null);
                    }
                    vm.statusEvents.l(new EmptyEvent());
                    com.bumptech.glide.c_2.P(CursorColumns.scopeOf(vm), null, new FetchStatusByIdJob(vm, l, null), 3);
                    return;
                }
                Checks.throwUninitialized("binding");
                throw null;
            }
        }
    }
}
