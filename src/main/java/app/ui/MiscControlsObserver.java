/*
 * Observes two live streams for the misc controls screen, chosen by mode. Mode 0 receives an
 * appliance. It shows, fills and wires the light slider, fan slider and pilot toggle according to
 * the appliance's capability flags, then starts an appliance check. Any other mode receives an
 * event whose Boolean value decides whether the seventh-view button is hidden, enabled or
 * disabled. Both branches write directly into the fragment's binding views.
 */
package app.ui;

import android.widget.Button;
import android.widget.TextView;

import app.appliances.BaseEvent;
import app.appliances.ValueEvent;
import androidx.lifecycle.ViewModelKt;
import app.util.UiUtils;
import app.firmware.ApplianceCheckAction;
import app.firmware.ApplianceViewModel;
import app.util.Conversions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.widget.SeekBarWithHeadlineLayout;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

import java.util.Objects;

public final class MiscControlsObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final MiscControlsFragment fragment;

    public MiscControlsObserver(MiscControlsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MiscControlsFragment controls = this.fragment;
        switch (this.mode) {
            case 0: {
                Appliance it = (Appliance) t;
                // A null appliance leaves every control untouched and starts no check.
                if (it != null) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The light slider and its
                    // label in sixthView are shown or hidden together, and the slider's progress
                    // maps the light level over the small level range.
                    if (UiUtils.isTrue(it.hasLight)) {
                        ((SeekBarWithHeadlineLayout) controls.binding.fifthView).setVisibility(0);
                        ((TextView) controls.binding.sixthView).setVisibility(0);
                        ((SeekBarWithHeadlineLayout) controls.binding.fifthView)
                                .setSeekBarProgress(Conversions.progressForLevel(MiscControlsFragment.smallLevelRange, it.light));
                        ((SeekBarWithHeadlineLayout) controls.binding.fifthView)
                                .setOnSeekBarChangeCallback(new SeekBarProgressHandler(controls, 0));
                    } else {
                        ((SeekBarWithHeadlineLayout) controls.binding.fifthView).setVisibility(8);
                        ((TextView) controls.binding.sixthView).setVisibility(8);
                    }
                    // The fan slider is shown whenever the appliance has a fan but is enabled only
                    // while power is on. Its progress maps the fan speed over the large level
                    // range.
                    if (UiUtils.isTrue(it.hasFan)) {
                        ((SeekBarWithHeadlineLayout) controls.binding.fourthView).setVisibility(0);
                        ((SeekBarWithHeadlineLayout) controls.binding.fourthView).setEnabled(UiUtils.isTrue(it.power));
                        ((SeekBarWithHeadlineLayout) controls.binding.fourthView)
                                .setSeekBarProgress(Conversions.progressForLevel(MiscControlsFragment.largeLevelRange, it.fanSpeed));
                        ((SeekBarWithHeadlineLayout) controls.binding.fourthView)
                                .setOnSeekBarChangeCallback(new SeekBarProgressHandler(controls, 1));
                    } else {
                        ((SeekBarWithHeadlineLayout) controls.binding.fourthView).setVisibility(8);
                    }
                    // The pilot toggle appears only when there is no power vent and the brand
                    // codename is not SLE; Objects.equals keeps a null codename from throwing.
                    if (!UiUtils.isTrue(it.hasPowerVent) && !Objects.equals(it.brandCodename, "SLE")) {
                        ((ToggleWithHeadlineLayout) controls.binding.thirdView).setVisibility(0);
                        ((ToggleWithHeadlineLayout) controls.binding.thirdView).setChecked(UiUtils.isTrue(it.pilot));
                        ((ToggleWithHeadlineLayout) controls.binding.thirdView)
                                .setToggleCallback(new SeekBarProgressHandler(controls, 2));
                    } else {
                        ((ToggleWithHeadlineLayout) controls.binding.thirdView).setVisibility(8);
                    }
                    // The check is launched on the IO dispatcher in the view model's scope. It
                    // runs again on every non-null appliance emission.
                    ApplianceViewModel applianceViewModel = controls.getApplianceViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(applianceViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, cont) -> new ApplianceCheckAction(applianceViewModel).run(cont));
                }
                return;
            }
            default: {
                BaseEvent state = (BaseEvent) t;
                // A ValueEvent with a non-null Boolean shows the button, sets it enabled or
                // disabled and attaches its click listener. A null value hides the button. Any
                // other event leaves visibility as it is and only disables the button.
                if (state instanceof ValueEvent) {
                    Boolean enabled = (Boolean) ((ValueEvent) state).value;
                    if (enabled != null) {
                        ((Button) controls.binding.seventhView).setVisibility(0);
                        ((Button) controls.binding.seventhView).setEnabled(enabled);
                        ((Button) controls.binding.seventhView).setOnClickListener(new WizardButtonListener(4, controls));
                    } else {
                        ((Button) controls.binding.seventhView).setVisibility(8);
                    }
                } else {
                    ((Button) controls.binding.seventhView).setEnabled(false);
                }
                return;
            }
        }
    }
}
