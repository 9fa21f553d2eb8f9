/*
 * Observes two streams for the settings screen, chosen by kind. Kind 0 shows the signed-in user's
 * email, and any other kind tracks the account-deletion request through BaseEvent states. The
 * deletion branch manages the fragment's loadingDialog field: an EmptyEvent creates the dialog
 * once, and a success or a first-time error dismisses it and shows the outcome.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.appliances.BaseEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import app.appliances.User;
import app.databinding.EditApplianceBinding;
import app.util.UiUtils;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.SettingsFragment;

public final class SettingsObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsObserver(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = kind;
        SettingsFragment settingsFragment = fragment;
        switch (i) {
            case 0:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // A null user is ignored, so the email text already shown stays in place.
                if (user != null) {
                    EditApplianceBinding editApplianceBinding = settingsFragment.binding;
                    if (editApplianceBinding != null) {
                        ((TextView) editApplianceBinding.emailView).setText(user.email);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                BaseEvent baseEvent = (BaseEvent) obj;
                // Calling getClass here only throws NullPointerException if the fragment is null.
                settingsFragment.getClass();
                if (baseEvent instanceof ErrorEvent) {
                    // Only unhandled errors act, so a redelivered error does not reopen dialogs.
                    if (!baseEvent.handled) {
                        DialogFragment currentDialog = settingsFragment.loadingDialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                        // Error code -2 gets the error_code_unreachable message through
                        // UiUtils.showError, and every other code opens the failed-deletion
                        // dialog.
                        if (((ErrorEvent) baseEvent).code != -2) {
                            new DeleteAccountFailedDialog().show(settingsFragment.getChildFragmentManager(), "ErrorDeletingAccountDialogFragment");
                        } else {
                            String message = settingsFragment.getString(R.string.error_code_unreachable);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_code_unreachable)");
                            UiUtils.showError(settingsFragment, message);
                        }
                        baseEvent.handled = true;
                        // Clearing the field lets the next EmptyEvent create a fresh loading
                        // dialog, because that branch only shows one while the field is null.
                        settingsFragment.loadingDialog = null;
                    }
                } else if (baseEvent instanceof EmptyEvent) {
                    // Checking for null keeps repeated EmptyEvents from stacking several loading
                    // dialogs. The new dialog is stored so the error and success branches can
                    // dismiss it.
                    if (settingsFragment.loadingDialog == null) {
                        DialogFragment loadingDialog = new LoadingDialogFragment();
                        loadingDialog.show(settingsFragment.getChildFragmentManager(), "LoadingDialogFragment");
                        settingsFragment.loadingDialog = loadingDialog;
                    }
                } else if (baseEvent instanceof ContentEvent && !baseEvent.handled) {
                    // Marked handled, so a replay does not show the success dialog again.
                    baseEvent.handled = true;
                    DialogFragment currentDialog = settingsFragment.loadingDialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                    DeleteAccountSuccessDialogFragment deleteAccountSuccessDialogFragment = new DeleteAccountSuccessDialogFragment();
                    // Cancelable is turned off on the fragment, and on its Dialog too if that
                    // already exists, so a back press or an outside touch cannot close the success
                    // dialog.
                    deleteAccountSuccessDialogFragment.setCancelable(false);
                    Dialog dialog = deleteAccountSuccessDialogFragment.getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    deleteAccountSuccessDialogFragment.show(settingsFragment.getChildFragmentManager(), "ErrorDeletingAccountDialogFragment");
                }
                return;
        }
    }
}
