/*
 * Text watcher for the location-name wizard fragment. It acts only after an edit has been applied,
 * by asking the fragment to refresh its continue button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelmevia.intellifire.android.WizardSetLocationNameFragment;

public final class WizardTextWatcher implements TextWatcher {
    public final int mode;
    public final WizardSetLocationNameFragment fragment;

    public WizardTextWatcher(WizardSetLocationNameFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // every watched field re-validates the continue button
        switch (mode) {
            // Mode does not change the outcome: case 0 and every other value make the same call.
            case 0:
                fragment.updateContinueButton();
                return;
            default:
                fragment.updateContinueButton();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
