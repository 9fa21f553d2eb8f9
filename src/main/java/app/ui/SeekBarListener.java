/*
 * The seek bar listener reacts only in onStopTrackingTouch. Kind 0 turns the seek position into a
 * flame level on the FlameControlFragment's view model, and other kinds pass the raw progress to a
 * callback.
 */
package app.ui;

import android.widget.SeekBar;

import app.firmware.ApplianceViewModel;
import kotlin.jvm.functions.Function1;

/**
 * Only the end of a drag is acted on, so each release sends one update rather than one update per
 * step. Kind 0 expects a FlameControlFragment as target; any other kind expects a Function1.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Cast according to kind at the moment of use; a target of the wrong type fails with
     * ClassCastException on the first release.
     */
    public final Object target;

    public SeekBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Intermediate positions are ignored; only the release in onStopTrackingTouch sends anything.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Integer progress;
                // A null seek bar yields null progress, which fails every check below and returns
                // without an update.
                if (seekBar != null) {
                    progress = seekBar.getProgress();
                } else {
                    progress = null;
                }
                // Seek positions 0, 1 and 2 map to levels 0, 2 and 1
                ApplianceViewModel viewModel;
                int level;
                // Traced: progress 0 sends level 0, progress 1 keeps the preset 2 and sends it,
                // progress 2 sends 1 directly, and any other value returns with no update.
                if (progress == null || progress.intValue() != 0) {
                    level = 2;
                    if (progress == null || progress.intValue() != 1) {
                        if (progress == null || progress.intValue() != 2) {
                            return;
                        }
                        FlameControlFragment flameControlFragment = (FlameControlFragment) target;
                        flameControlFragment.getViewModel().updateLevel(1);
                        return;
                    }
                    FlameControlFragment flameControlFragment = (FlameControlFragment) target;
                    viewModel = flameControlFragment.getViewModel();
                } else {
                    FlameControlFragment flameControlFragment = (FlameControlFragment) target;
                    viewModel = flameControlFragment.getViewModel();
                    level = 0;
                }
                viewModel.updateLevel(level);
                return;
            }
            default: {
                Function1 action = (Function1) target;
                // A null callback is skipped; otherwise the progress is passed boxed as an
                // Integer.
                if (action != null) {
                    action.invoke(seekBar.getProgress());
                }
                return;
            }
        }
    }
}
