package app.ui;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.appliances.BaseEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import app.appliances.User;
import app.common.Checks;
import app.common.EditApplianceBinding;
import app.feedback.BoolUtils;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.SettingsFragment;

/**
 * kind 0 takes User updates. Any other kind takes BaseEvent updates for account deletion.
 */
public final class SettingsObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsObserver(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = kind;
        SettingsFragment settingsFragment = fragment;
        switch (i) {
            case 0:
                User user = (User) obj;
                int userFlag = SettingsFragment.FLAG;
                Checks.checkParameterNotNull(settingsFragment, "this$0");
                // A null user leaves the email field unchanged.
                if (user != null) {
                    EditApplianceBinding editApplianceBinding = settingsFragment.binding;
                    if (editApplianceBinding != null) {
                        ((TextView) editApplianceBinding.emailView).setText(user.email);
                        return;
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                BaseEvent baseEvent = (BaseEvent) obj;
                int eventFlag = SettingsFragment.FLAG;
                settingsFragment.getClass();
                if (baseEvent instanceof ErrorEvent) {
                    // The handled flag makes an error act once. A redelivered error event does
                    // nothing.
                    if (!baseEvent.handled) {
                        DialogFragment currentDialog = settingsFragment.loadingDialog;
                        if (currentDialog != null) {
                            currentDialog.X(false, false);
                        }
                        // Code -2 gets an inline message from error_code_unreachable. Every other
                        // code opens the failure dialog.
                        if (((ErrorEvent) baseEvent).code != -2) {
                            new DeleteAccountFailedDialog().show(settingsFragment.i(), "ErrorDeletingAccountDialogFragment");
                        } else {
                            String message = settingsFragment.getString(R.string.error_code_unreachable);
                            Checks.checkExpressionNotNull(message, "getString(R.string.error_code_unreachable)");
                            BoolUtils.showError(settingsFragment, message);
                        }
                        baseEvent.handled = true;
                        // Clearing the reference lets the next EmptyEvent open a fresh loading
                        // dialog.
                        settingsFragment.loadingDialog = null;
                    }
                } else if (baseEvent instanceof EmptyEvent) {
                    // Repeated EmptyEvents reuse the open loading dialog instead of stacking
                    // another one.
                    if (settingsFragment.loadingDialog == null) {
                        DialogFragment loadingDialog = new LoadingDialogFragment();
                        loadingDialog.show(settingsFragment.i(), "LoadingDialogFragment");
                        settingsFragment.loadingDialog = loadingDialog;
                    }
                } else if (baseEvent instanceof ContentEvent) {
                    DialogFragment currentDialog = settingsFragment.loadingDialog;
                    if (currentDialog != null) {
                        currentDialog.X(false, false);
                    }
                    DeleteAccountSuccessDialogFragment deleteAccountSuccessDialogFragment = new DeleteAccountSuccessDialogFragment();
                    deleteAccountSuccessDialogFragment.e0 = false;
                    Dialog dialog = deleteAccountSuccessDialogFragment.j0;
                    // If the success dialog was already created, it is made non-cancelable before
                    // it is shown.
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    deleteAccountSuccessDialogFragment.show(settingsFragment.i(), "ErrorDeletingAccountDialogFragment");
                }
                return;
        }
    }
}
