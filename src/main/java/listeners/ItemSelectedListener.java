/*
 * Turns a spinner selection into a call on a SettingsFragment, passing the TemperatureUnit at the
 * selected position.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.pelmevia.intellifire.android.SettingsFragment;
import com.pelmevia.intellifire.android.data.TemperatureUnit;

/**
 * Spinner selection listener; kind 2 stores the temperature unit picked on the settings screen.
 * Positions follow TemperatureUnit.values().
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the default branch exists, so every kind calls onUnitSelected on the target cast to
        // SettingsFragment.
        switch (kind) {
            default:
                ((SettingsFragment) target).onUnitSelected(TemperatureUnit.values()[position]);
        }
    }

    /**
     * Clearing the selection changes nothing, so the unit chosen last stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
