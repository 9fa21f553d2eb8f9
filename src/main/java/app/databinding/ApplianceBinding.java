package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for the small two-view layouts; kind says which layout the two views come from:
 * 0 fragment_terms_and_conditions (accept, cancel), 1 fragment_toolbar (content, AppBarBinding of main),
 * 2 fragment_wizard_set_appliance_brand (brands list, continue), 3 fragment_wizard_set_appliance_name
 * (name field, continue), 4 location_list_item (name, temperature), 5 location_user_list_item
 * (delete button, user name), 6 flame_height_controls (decrease, increase).
 */
public final class ApplianceBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final Object firstView;
    public final Object secondView;
    public final int kind;

    // Names the screens use for the same two views.
    public final View content;
    public final View nameInput;
    public final View acceptButton;
    public final View cancelButton;
    public final View continueButton;
    public final View titleView;
    public final View detailView;
    public final View button;
    public final View textView;
    public final View firstButton;
    public final View secondButton;

    public ApplianceBinding(@NonNull View root, Object firstView, Object secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
        View first = firstView instanceof View ? (View) firstView : null;
        View second = secondView instanceof View ? (View) secondView : null;
        this.content = first;
        this.nameInput = first;
        this.acceptButton = first;
        this.cancelButton = second;
        this.continueButton = second;
        this.titleView = first;
        this.detailView = second;
        // The user row's button is its first view; the brand screen's is Continue.
        this.button = kind == 5 ? first : second;
        this.textView = second;
        this.firstButton = first;
        this.secondButton = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
