/*
 * Holds the sign-in or register screen's views for a view binding. The constructor takes each view
 * once and stores it under its layout-style name, then again under a short alias, so code written
 * against either set of names reaches the same view. getRoot returns the root view passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_sign_in_or_register; the short names are the ones the state handlers use. */
public final class SignInOrRegisterBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final Button actionButton;
    public final TextInputEditText emailEditText;
    public final Button forgotPasswordButton;
    public final TextInputEditText passwordConfirmationEditText;
    public final TextInputLayout passwordConfirmationTextInputLayout;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordEditTextLayout;
    public final Button signInOrRegisterToggleButton;

    /**
     * Each alias below shares its object with a long-named field above; for example, emailInput
     * and emailEditText are one view, and changing one assignment without the other splits them.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmPasswordInput;
    /**
     * password and confirmPassword hold the TextInputLayouts around the fields, while
     * passwordInput and confirmPasswordInput hold the edit texts themselves.
     */
    public final TextInputLayout password;
    public final TextInputLayout confirmPassword;
    public final Button forgotPassword;
    public final Button switchButton;

    public SignInOrRegisterBinding(@NonNull View root, Button actionButton, TextInputEditText emailEditText,
            Button forgotPasswordButton, TextInputEditText passwordConfirmationEditText,
            TextInputLayout passwordConfirmationTextInputLayout, TextInputEditText passwordEditText,
            TextInputLayout passwordEditTextLayout, Button signInOrRegisterToggleButton) {
        this.root = root;
        this.actionButton = actionButton;
        this.emailEditText = emailEditText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.passwordConfirmationEditText = passwordConfirmationEditText;
        this.passwordConfirmationTextInputLayout = passwordConfirmationTextInputLayout;
        this.passwordEditText = passwordEditText;
        this.passwordEditTextLayout = passwordEditTextLayout;
        this.signInOrRegisterToggleButton = signInOrRegisterToggleButton;
        // The aliases are assigned from the constructor parameters rather than read back from the
        // fields, with the same result since the fields are final.
        this.emailInput = emailEditText;
        this.passwordInput = passwordEditText;
        this.confirmPasswordInput = passwordConfirmationEditText;
        this.password = passwordEditTextLayout;
        this.confirmPassword = passwordConfirmationTextInputLayout;
        this.forgotPassword = forgotPasswordButton;
        this.switchButton = signInOrRegisterToggleButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
