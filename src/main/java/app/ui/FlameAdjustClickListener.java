/*
 * Handles the lower, raise and reset flame-height buttons with one listener class, where
 * switching_field picks the action at construction. Each tap computes a target height from the
 * view model's selectedFlameHeight. It refreshes the height buttons with that target and the
 * appliance's power state, then hands the target to setFlameHeight. Lower and raise also stamp
 * lastUpdateTime, keep previousFlameHeight and reset the progress bar maximum afterwards. Reset
 * instead greys out and disables the tapped view for two seconds.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import app.databinding.EditApplianceBinding;
import app.firmware.ApplianceViewModel;
import app.databinding.AppBarBinding;
import app.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import com.pelmevia.intellifire.android.data.Appliance;

import java.util.concurrent.TimeUnit;

/**
 * Each height tap records the time, updates the button states and asks the view model to send
 * the new height.
 */
public final class FlameAdjustClickListener implements View.OnClickListener {
    /**
     * Captured once at construction; only its power field is read, and 0 is treated as off.
     */
    public final Appliance appliance;
    public final FlameControlFragment fragment;
    // 0 lowers the flame, 1 raises it, anything else resets it
    public final int switching_field;

    public FlameAdjustClickListener(
            FlameControlFragment flameControlFragment, Appliance appliance, int i) {
        this.switching_field = i;
        this.fragment = flameControlFragment;
        this.appliance = appliance;
    }

    @Override
    public final void onClick(View view) {
        // isOn starts true and is cleared when power is 0, while isOnRaise starts false and is set
        // when power is non-zero, so both end up meaning power != 0.
        boolean isOn = true;
        boolean isOnRaise = false;
        Appliance appliance = this.appliance;
        FlameControlFragment flameControlFragment = this.fragment;
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(flameControlFragment, "this$0");
                ApplianceViewModel viewModel = flameControlFragment.getViewModel();
                viewModel.getClass();
                // Seconds since the epoch, stamped before the height changes.
                viewModel.lastUpdateTime =
                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                ApplianceViewModel viewModel2 = flameControlFragment.getViewModel();
                // previousFlameHeight is captured only when no resend is pending, so repeated taps
                // keep the height from before the first tap.
                if (!viewModel2.resendPending) {
                    viewModel2.previousFlameHeight = viewModel2.selectedFlameHeight;
                }
                // This is computed from the current selectedFlameHeight, before setFlameHeight runs.
                int lowerHeight = flameControlFragment.getViewModel().selectedFlameHeight - 1;
                if (appliance.power == 0) {
                    isOn = false;
                }
                flameControlFragment.updateHeightButtons(lowerHeight, isOn);
                // The buttons are refreshed first, from the computed target rather than from
                // whatever setFlameHeight leaves in the view model.
                flameControlFragment.getViewModel().setFlameHeight(lowerHeight);
                EditApplianceBinding editApplianceBinding = flameControlFragment.binding;
                // binding must be assigned before any tap arrives, or throwUninitialized stops
                // the handler.
                if (editApplianceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar = (ProgressBar) ((AppBarBinding) editApplianceBinding.flameHeightProgress).flameProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.flameHeightProgress.flameProgressBar");
                // The bar shows selectedFlameHeight + 1, read after setFlameHeight, so height 2 shows as 3.
                UiUtils.setProgressMax(
                        progressBar,
                        flameControlFragment.getViewModel().selectedFlameHeight + 1);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(flameControlFragment, "this$0");
                ApplianceViewModel viewModel3 = flameControlFragment.getViewModel();
                viewModel3.getClass();
                viewModel3.lastUpdateTime =
                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                ApplianceViewModel viewModel4 = flameControlFragment.getViewModel();
                if (!viewModel4.resendPending) {
                    viewModel4.previousFlameHeight = viewModel4.selectedFlameHeight;
                }
                // Mirror of the lower branch: from height 3 this gives 4, with the same
                // lastUpdateTime and previousFlameHeight bookkeeping above.
                int higherHeight = flameControlFragment.getViewModel().selectedFlameHeight + 1;
                if (appliance.power != 0) {
                    isOnRaise = true;
                }
                flameControlFragment.updateHeightButtons(higherHeight, isOnRaise);
                flameControlFragment.getViewModel().setFlameHeight(higherHeight);
                EditApplianceBinding editApplianceBinding2 = flameControlFragment.binding;
                if (editApplianceBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar2 = (ProgressBar) ((AppBarBinding) editApplianceBinding2.flameHeightProgress).flameProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.flameHeightProgress.flameProgressBar");
                UiUtils.setProgressMax(
                        progressBar2,
                        flameControlFragment.getViewModel().selectedFlameHeight + 1);
                return;
            default:
                Intrinsics.checkNotNullParameter(flameControlFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Disable the button briefly to debounce repeated taps
                view.setAlpha(0.5f);
                view.setEnabled(false);
                // new Handler() binds to the calling thread's looper, the main thread for a click,
                // so the restore runs there after 2000 ms and the view stays referenced until
                // then.
                new Handler().postDelayed(() -> {
                    view.setAlpha(1.0f);
                    view.setEnabled(true);
                }, 2000L);
                if (appliance.power == 0) {
                    isOn = false;
                }
                // A reset always targets height 0 and, unlike raise and lower, records neither
                // lastUpdateTime nor previousFlameHeight.
                flameControlFragment.updateHeightButtons(0, isOn);
                flameControlFragment.getViewModel().setFlameHeight(0);
                return;
        }
    }
}
