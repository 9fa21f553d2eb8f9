/*
 * Holds an end screen's action button and message text. Both layouts share this class, and the
 * kind field is the only value that tells them apart. getRoot returns the root view passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the wizard's end screens: kind 0 fragment_wizard_failure, 1 fragment_wizard_success. */
public final class WizardFailureBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final Button actionButton;
    public final TextView messageTextView;
    public final int kind;

    public WizardFailureBinding(@NonNull View root, Button actionButton, TextView messageTextView, int kind) {
        this.root = root;
        this.actionButton = actionButton;
        this.messageTextView = messageTextView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
