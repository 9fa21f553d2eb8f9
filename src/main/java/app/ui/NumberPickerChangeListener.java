/*
 * Keeps the timer toggle's enabled state in step with two number pickers. Each kind combines the
 * new value of one picker with the other picker's current value.
 */
package app.ui;

import android.widget.NumberPicker;

import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

import app.databinding.TimerControlBinding;

public final class NumberPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final TimerControlFragment fragment;

    public NumberPickerChangeListener(TimerControlFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        TimerControlFragment timerControlFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Kind 0 checks newVal against secondPicker. For example, a new value of 0 with
                // the second picker at 0 disables the toggle, while either value above 0 enables
                // it.
                TimerControlBinding binding = timerControlFragment.binding;
                // The toggle is usable only while at least one picker is above zero
                ((ToggleWithHeadlineLayout) binding.toggle)
                        .setEnabled(newVal > 0 || ((NumberPicker) binding.secondPicker).getValue() > 0);
                return;
            }
            default: {
                // Mirror of kind 0: newVal is checked against firstPicker's current value.
                TimerControlBinding binding = timerControlFragment.binding;
                ((ToggleWithHeadlineLayout) binding.toggle)
                        .setEnabled(newVal > 0 || ((NumberPicker) binding.firstPicker).getValue() > 0);
                return;
            }
        }
    }
}
