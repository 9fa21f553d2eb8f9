package app.ui;

import android.widget.TextView;

import app.util.Conversions;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.widget.SeekArcEx;

/**
 * Pairs a useFahrenheit flag with its fragment. Both are fixed at construction.
 * It is the thermostat arc's listener: the flag tells whether the set point is shown in °F; the
 * set point is sent when the arc is released.
 */
public final class ThermostatArcListener implements SeekArcEx.OnSeekArcChangeListener {
    public final boolean useFahrenheit;
    public final TemperatureControlFragment fragment;

    public ThermostatArcListener(boolean useFahrenheit, TemperatureControlFragment fragment) {
        this.useFahrenheit = useFahrenheit;
        this.fragment = fragment;
    }

    // The arc runs 0..100 over TEMPERATURE_RANGE, in hundredths of a degree Celsius
    private int setPointFor(int progress) {
        return Conversions.levelForProgress(TemperatureControlFragment.TEMPERATURE_RANGE, progress);
    }

    @Override
    public void onProgressChanged(SeekArcEx seekArc, int progress, boolean fromUser) {
        float celsius = setPointFor(progress) / 100f;
        TextView text = (TextView) fragment.binding.temperatureTextView;
        text.setText(useFahrenheit
                ? fragment.getString(R.string.fahrenheit_formatter, Math.round(celsius * 9 / 5 + 32))
                : fragment.getString(R.string.celsius_formatter, Math.round(celsius)));
    }

    @Override
    public void onStartTrackingTouch(SeekArcEx seekArc) {
    }

    @Override
    public void onStopTrackingTouch(SeekArcEx seekArc) {
        fragment.getViewModel().setSetpoint(setPointFor(seekArc.getProgress()));
    }
}
