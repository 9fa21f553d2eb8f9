package app.core;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * One binding for the three-view layouts, views in the layout's id order; kind says which layout:
 * 15 fragment_add_location_user, 17 fragment_wizard_greeting, 18 fragment_wizard_location_selection,
 * 19 fragment_wizard_set_location_name.
 */
public final class ThreeViewBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int kind;

    // Names the screens use for the same three views.
    public final View actionView;
    public final View nextButton;
    public final View cancelButton;
    public final View saveButton;
    public final TextInputEditText emailEditText;
    public final View continueButton;
    public final View locationNameEditText;
    public final View nameInput;
    public final View zipCodeEditText;
    public final View zipCodeInput;

    public ThreeViewBinding(@NonNull View root, View firstView, View secondView, View thirdView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
        this.actionView = secondView;
        this.nextButton = secondView;
        this.cancelButton = firstView;
        this.saveButton = secondView;
        this.emailEditText = thirdView instanceof TextInputEditText ? (TextInputEditText) thirdView : null;
        // The location list screen has Continue second; the location name screen first.
        this.continueButton = kind == 18 ? secondView : firstView;
        this.locationNameEditText = secondView;
        this.nameInput = secondView;
        this.zipCodeEditText = thirdView;
        this.zipCodeInput = thirdView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
