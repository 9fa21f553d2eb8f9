/*
 * One checked-change listener shared by two kinds of target, chosen by mode. Mode 0 treats the
 * target as the Wi-Fi password wizard fragment and asks it to refresh its continue button. Any
 * other mode treats the target as a toggle layout, writes on or off into its state text and passes
 * the new state to the layout's callback.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.WizardSetLocationWiFiPasswordFragment;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Its type must match mode, otherwise the cast in onCheckedChanged throws ClassCastException.
     */
    public final Object target;

    public CheckedChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                WizardSetLocationWiFiPasswordFragment fragment = (WizardSetLocationWiFiPasswordFragment) target;
                fragment.updateContinueButton();
                return;
            default:
                ToggleWithHeadlineLayout layout = (ToggleWithHeadlineLayout) target;
                ((TextView) layout.binding.stateText).setText(isChecked ? R.string.on : R.string.off);
                Function1 toggleCallback = layout.toggleCallback;
                // The callback is optional; with none set, only the state text changes.
                if (toggleCallback != null) {
                    toggleCallback.invoke(isChecked);
                }
                return;
        }
    }
}
