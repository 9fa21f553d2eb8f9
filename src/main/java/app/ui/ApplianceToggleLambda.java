/*
 * Kotlin one-argument callback for on/off toggles on the flame control screen. invoke unboxes the
 * Boolean, and apply turns it into a view-model update: 1 for on and 0 for off. Kind 0 sends the
 * value as a level. Other kinds send it as an option, after first checking a prompt through the
 * appliance control fragment.
 */
package app.ui;

import com.pelmevia.intellifire.android.ApplianceControlFragment;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

import app.databinding.EditApplianceBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApplianceToggleLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final FlameControlFragment fragment;

    public ApplianceToggleLambda(FlameControlFragment fragment, int kind) {
        // Declares arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void apply(boolean enabled) {
        FlameControlFragment flameControlFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                flameControlFragment.getViewModel().updateLevel(enabled ? 1 : 0);
                return;
            }
            default: {
                if (enabled) {
                    // Turning on while consumeSafetyPrompt(true) returns true unchecks the toggle
                    // again and sends no update; turning off always goes straight to updateOption.
                    if (((ApplianceControlFragment) flameControlFragment.controlFragment.getValue()).consumeSafetyPrompt(true)) {
                        EditApplianceBinding binding = flameControlFragment.binding;
                        ((ToggleWithHeadlineLayout) binding.toggle).setChecked(false);
                        return;
                    }
                }
                flameControlFragment.getViewModel().updateOption(enabled ? 1 : 0);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                apply((Boolean) value);
                return unit;
            default:
                apply((Boolean) value);
                return unit;
        }
    }
}
