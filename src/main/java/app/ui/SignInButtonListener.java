/*
 * Handles the buttons of a screen that switches between signing in, registering and resetting a
 * password, driven by the AuthScreen value held in the view model. Kind 0 checks the entered email
 * and password and then acts for the current screen: it signs in, opens the terms screen before
 * registration, or starts a reset. The other kinds only change the current screen value.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.TermsAndConditionsActivity;

import app.appliances.EmptyEvent;
import app.util.UiUtils;
import app.firmware.AuthScreen;
import app.firmware.AuthViewModel;
import app.firmware.PasswordResetAction;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// kind 0 submits the form; the others switch the shown screen.
public final class SignInButtonListener implements View.OnClickListener {
    public final int kind;
    public final SignInOrRegisterFragment fragment;

    public SignInButtonListener(SignInOrRegisterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // SignIn is held in a local because both kind 3 and any higher kind switch back to it.
        AuthScreen authScreen = AuthScreen.SignIn;
        int kind = this.kind;
        SignInOrRegisterFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                UiUtils.hideKeyboard(fragment);
                String email = String.valueOf(fragment.binding.emailInput.getText());
                // An invalid email gets a field error whatever the screen, before the screen is
                // even read.
                boolean emailValid = email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                String password = String.valueOf(fragment.binding.passwordInput.getText());
                // The length > 0 test is covered by length > 3, so a password needs at least four
                // characters: "abc" fails and "abcd" passes.
                boolean passwordValid = password.length() > 0 && password.length() > 3;
                if (!emailValid) {
                    fragment.binding.emailInput.setError(fragment.getResources().getText(R.string.error_invalid_email));
                }
                // The AuthScreen ordinal picks the branch: 0 signs in, 1 registers through the
                // terms screen, and 2 passes the email to PasswordResetAction. Any other ordinal only
                // gets the email check.
                int ordinal = ((AuthScreen) fragment.getViewModel().screen.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2 && emailValid) {
                            AuthViewModel viewModel = fragment.getViewModel();
                            // Posting an EmptyEvent marks the reset as in progress before the
                            // coroutine starts. The coroutine runs in the view model's scope, so
                            // it is cancelled if the view model is cleared.
                            viewModel.state.setValue(new EmptyEvent());
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PasswordResetAction(viewModel, email, null));
                            return;
                        }
                        return;
                    }
                    if (passwordValid) {
                        // Registration goes on only when the confirmation matches the password
                        // exactly; a mismatch puts the error on the confirmation field and nothing
                        // else is flagged.
                        if (!TextUtils.equals(password, String.valueOf(fragment.binding.confirmPasswordInput.getText()))) {
                            fragment.binding.confirmPasswordInput.setError(fragment.getResources().getText(R.string.error_mismatched_passwords));
                            return;
                        }
                        Intent intent = new Intent(fragment.requireActivity(), TermsAndConditionsActivity.class);
                        // The terms screen's result comes back to the fragment's onActivityResult
                        // with request code 666.
                        fragment.startActivityForResult(intent, 666);
                        return;
                    }
                    // Registration with a password under four characters stops here without
                    // reading the confirmation.
                    fragment.binding.passwordInput.setError(fragment.getResources().getText(R.string.error_invalid_password));
                    return;
                }
                if (passwordValid) {
                    fragment.getViewModel().signIn(email, password, false);
                    return;
                }
                fragment.binding.passwordInput.setError(fragment.getResources().getText(R.string.error_invalid_password));
                return;
            case 1:
                fragment.getViewModel().screen.setValue(AuthScreen.ForgotPassword);
                return;
            case 2:
                fragment.getViewModel().screen.setValue(AuthScreen.Register);
                return;
            case 3:
                fragment.getViewModel().screen.setValue(authScreen);
                return;
            default:
                fragment.getViewModel().screen.setValue(authScreen);
                return;
        }
    }
}
