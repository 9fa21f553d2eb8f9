/*
 * One view binding serves two layouts of six views each: the constructor takes the six as plain
 * Objects in layout id order and fills both field sets from them. The change-password fields keep
 * an argument only when it is a View. The timer fields are checked by type, so a slot whose object
 * is not of the expected class is left null. getRoot returns the root, which is also kept as
 * rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

/**
 * One binding for the six-view layouts, views in the layout's id order: fragment_change_password
 * and fragment_timer_control (whose progress include comes as a FlameProgressBinding).
 */
public final class TimerControlBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View rootView;

    // fragment_change_password
    public final View actionButton;
    public final View confirmPasswordInput;
    public final View confirmPasswordLayout;
    public final View newPasswordInput;
    public final View newPasswordLayout;
    public final View emailText;

    // fragment_timer_control
    public final TextView hourMinuteColon;
    public final NumberPicker hourNumberPicker;
    public final View firstPicker;
    public final FlameProgressBinding flameProgressTimer;
    /**
     * timerProgress keeps the third argument whatever its type, while flameProgressTimer holds it
     * only when it is a FlameProgressBinding.
     */
    public final Object timerProgress;
    public final NumberPicker minuteNumberPicker;
    public final View secondPicker;
    public final ToggleWithHeadlineLayout timerToggle;
    public final View toggle;
    public final View viewTimer;

    public TimerControlBinding(@NonNull View root, Object v1, Object v2, Object v3, Object v4, Object v5, Object v6) {
        this.root = root;
        this.rootView = root;

        actionButton = view(v1);
        confirmPasswordInput = view(v2);
        confirmPasswordLayout = view(v3);
        newPasswordInput = view(v4);
        newPasswordLayout = view(v5);
        emailText = view(v6);

        // With the timer layout, v2 and v4 land both in the typed picker fields and, as plain
        // Views, in firstPicker and secondPicker.
        hourMinuteColon = v1 instanceof TextView ? (TextView) v1 : null;
        hourNumberPicker = v2 instanceof NumberPicker ? (NumberPicker) v2 : null;
        firstPicker = view(v2);
        flameProgressTimer = v3 instanceof FlameProgressBinding ? (FlameProgressBinding) v3 : null;
        timerProgress = v3;
        minuteNumberPicker = v4 instanceof NumberPicker ? (NumberPicker) v4 : null;
        secondPicker = view(v4);
        timerToggle = v5 instanceof ToggleWithHeadlineLayout ? (ToggleWithHeadlineLayout) v5 : null;
        toggle = view(v5);
        viewTimer = view(v6);
    }

    /**
     * Returns null for anything that is not a View, including a FlameProgressBinding, which is a
     * binding rather than a view.
     */
    private static View view(Object o) {
        return o instanceof View ? (View) o : null;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
