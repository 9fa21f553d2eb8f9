package app.ui;

import android.content.DialogInterface;

import com.pelmevia.intellifire.android.ApplianceControlFragment;

import app.coroutines.CursorColumns;
import app.dispatchers.DispatcherProvider;
import app.firmware.ApplianceViewModel;
import app.firmware.CheckCompletionAction;

/**
 * Dialog button handler. Kind 0 starts a check on the appliance view model; any other kind leaves
 * the screen.
 */
public final class ApplianceDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ApplianceControlFragment fragment;

    public ApplianceDialogClickListener(ApplianceControlFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApplianceControlFragment applianceControlFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ApplianceViewModel viewModel = applianceControlFragment.getViewModel();
                viewModel.checkFireEvent.l(null);
                // CheckCompletionAction runs on the background dispatcher inside the view model's
                // own scope, so it is tied to that view model.
                com.bumptech.glide.c_2.P(CursorColumns.scopeOf(viewModel), DispatcherProvider.background,
                        new CheckCompletionAction(viewModel, null), 2);
                return;
            }
            default: {
                com.bumptech.glide.c_2.r(applianceControlFragment).navigateUp();
                return;
            }
        }
    }
}
