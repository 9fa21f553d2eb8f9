/*
 * Updates a FlameControlFragment's flame screen from LiveData emissions, with the id given at
 * construction choosing the behaviour. Id 0 ignores the value and calls consumeSafetyPrompt(false)
 * on the fragment's ApplianceControlFragment. Any other id treats the value as an Appliance and
 * stores it as the view model's selected appliance. It then sets the flame toggle, the progress
 * bar, the height buttons and their click listeners from the appliance's power and flameHeight. An
 * appliance whose brandCodename is SLE also has its heater toggle, thermostat warning and seek bar
 * shown and driven from the same fields.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.databinding.ApplianceBinding;
import app.firmware.ApplianceViewModel;
import app.databinding.SeekBarBinding;
import app.util.UiUtils;
import app.databinding.AppBarBinding;

import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

import java.util.Objects;

public final class ApplianceControlObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 for the safety prompt, any other value for appliance
     * updates.
     */
    public final int id;
    public final FlameControlFragment fragment;

    public ApplianceControlObserver(FlameControlFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        FlameControlFragment flameControlFragment = this.fragment;
        switch (id) {
            // Only the fact of an emission matters here; the emitted value is not read.
            case 0:
                ((ApplianceControlFragment) flameControlFragment.controlFragment.getValue()).consumeSafetyPrompt(false);
                return;
            default:
                Appliance appliance = (Appliance) obj;
                // The selected appliance is stored even when it is null, but the views are only
                // touched for a non-null appliance, so a null leaves the screen as it was.
                flameControlFragment.getViewModel().selectedAppliance = appliance;
                if (appliance != null) {
                    ToggleWithHeadlineLayout toggleWithHeadlineLayout = (ToggleWithHeadlineLayout) flameControlFragment.binding.flameToggle;
                    int power = appliance.power;
                    // Any nonzero power counts as on for the toggle and for enabling the progress
                    // bar; for SLE appliances, power is also compared with 1 and 2 further down.
                    toggleWithHeadlineLayout.setChecked(power != 0);
                    ((ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar).setEnabled(power != 0);
                    ApplianceViewModel applianceViewModel = flameControlFragment.getViewModel();
                    boolean updateStale = applianceViewModel.isUpdateStale();
                    int flameHeight = appliance.flameHeight;
                    // isUpdateStale is checked twice. selectedFlameHeight and the buttons and bar are
                    // updated from the incoming height only while it returns true.
                    if (updateStale) {
                        applianceViewModel.selectedFlameHeight = flameHeight;
                    }
                    if (flameControlFragment.getViewModel().isUpdateStale()) {
                        flameControlFragment.updateHeightButtons(flameHeight, power != 0);
                        ProgressBar progressBar = (ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar;
                        // The bar's max is passed as the height plus one; for example, flameHeight
                        // 3 gives 4.
                        UiUtils.setProgressMax(progressBar, flameHeight + 1);
                    }
                    // With power on, the first and second buttons get listeners in modes 0 and 1,
                    // bound to this appliance. With power off only the first button is rebound, to
                    // mode 2, and the second keeps whatever listener it had before.
                    if (power != 0) {
                        ((Button) ((ApplianceBinding) flameControlFragment.binding.flameHeightControls).firstButton).setOnClickListener(new FlameAdjustClickListener(flameControlFragment, appliance, 0));
                        ((Button) ((ApplianceBinding) flameControlFragment.binding.flameHeightControls).secondButton).setOnClickListener(new FlameAdjustClickListener(flameControlFragment, appliance, 1));
                    } else {
                        ((Button) ((ApplianceBinding) flameControlFragment.binding.flameHeightControls).firstButton).setOnClickListener(new FlameAdjustClickListener(flameControlFragment, appliance, 2));
                        ProgressBar progressBar2 = (ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar;
                        // With power off the bar's max is zeroed, even if the stale-update branch
                        // above has just set it from the height.
                        UiUtils.setProgressMax(progressBar2, 0);
                    }
                    // SLE appliances use the heater toggle and the seek bar instead of the flame height buttons.
                    if (Objects.equals(appliance.brandCodename, "SLE")) {
                        // Objects.equals accepts a null brandCodename. Nothing in this method
                        // shows the flame views again, or hides the heater controls, for a non-SLE
                        // appliance.
                        AppBarBinding appBarBinding = (AppBarBinding) flameControlFragment.binding.flameHeightProgress;
                        View view1 = (View) appBarBinding.view1;
                        // 8 is View.GONE and 0 is View.VISIBLE, here and below.
                        view1.setVisibility(8);
                        View view2 = (View) appBarBinding.view2;
                        view2.setVisibility(8);
                        View view3 = (View) appBarBinding.view3;
                        view3.setVisibility(8);
                        View view4 = (View) appBarBinding.view4;
                        view4.setVisibility(8);
                        View view5 = (View) appBarBinding.view5;
                        view5.setVisibility(8);
                        View view6 = (View) appBarBinding.view6;
                        view6.setVisibility(8);
                        View root = (ConstraintLayout) ((ApplianceBinding) flameControlFragment.binding.flameHeightControls).root;
                        root.setVisibility(8);
                        View flameToggle = (ToggleWithHeadlineLayout) flameControlFragment.binding.flameToggle;
                        flameToggle.setVisibility(8);
                        View toggleHeater = (ToggleWithHeadlineLayout) flameControlFragment.binding.toggleHeater;
                        toggleHeater.setVisibility(0);
                        View seekbarRoot = (LinearLayout) ((SeekBarBinding) flameControlFragment.binding.seekbarFlameHeightControls).root;
                        seekbarRoot.setVisibility(0);
                        ((ToggleWithHeadlineLayout) flameControlFragment.binding.toggleHeater).setChecked(UiUtils.isTrue(flameHeight));
                        // With the thermostat on, the heater toggle is disabled and the warning
                        // shown. Otherwise the toggle is enabled and the warning hidden, so both
                        // states are reset on every emission.
                        if (UiUtils.isTrue(appliance.isThermostatOn)) {
                            ((ToggleWithHeadlineLayout) flameControlFragment.binding.toggleHeater).setEnabled(false);
                            View viewWarningHeater = (View) flameControlFragment.binding.viewWarningHeater;
                            viewWarningHeater.setVisibility(0);
                        } else {
                            ((ToggleWithHeadlineLayout) flameControlFragment.binding.toggleHeater).setEnabled(true);
                            View viewWarningHeater = (View) flameControlFragment.binding.viewWarningHeater;
                            viewWarningHeater.setVisibility(8);
                        }
                        // Power 1 puts the seek bar at 2 and re-applies the bar's current max,
                        // power 2 puts it at 1 with max 0, and power 0 puts it at 0 with max 0.
                        // Any other nonzero power leaves both untouched. A new mode-0
                        // SeekBarListener is then attached on every SLE emission.
                        if (power != 0) {
                            if (power == 1) {
                                ((SeekBar) ((SeekBarBinding) flameControlFragment.binding.seekbarFlameHeightControls).seekBar).setProgress(2);
                                ProgressBar progressBar3 = (ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar;
                                UiUtils.setProgressMax(progressBar3, ((ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar).getMax());
                            } else if (power == 2) {
                                ((SeekBar) ((SeekBarBinding) flameControlFragment.binding.seekbarFlameHeightControls).seekBar).setProgress(1);
                                ProgressBar progressBar4 = (ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar;
                                UiUtils.setProgressMax(progressBar4, 0);
                            }
                        } else {
                            ((SeekBar) ((SeekBarBinding) flameControlFragment.binding.seekbarFlameHeightControls).seekBar).setProgress(0);
                            ProgressBar progressBar5 = (ProgressBar) ((AppBarBinding) flameControlFragment.binding.flameHeightProgress).flameProgressBar;
                            UiUtils.setProgressMax(progressBar5, 0);
                        }
                        ((SeekBar) ((SeekBarBinding) flameControlFragment.binding.seekbarFlameHeightControls).seekBar).setOnSeekBarChangeListener(new SeekBarListener(0, flameControlFragment));
                    }
                }
                return;
        }
    }
}
