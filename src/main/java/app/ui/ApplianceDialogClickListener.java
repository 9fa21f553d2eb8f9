/*
 * Handles a dialog button on the appliance control screen, with the behaviour chosen by kind. Kind
 * 0 starts CheckCompletionAction for the fragment's view model, and every other kind navigates up
 * one destination.
 */
package app.ui;

import android.content.DialogInterface;

import com.pelmevia.intellifire.android.ApplianceControlFragment;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import app.firmware.ApplianceViewModel;
import app.firmware.CheckCompletionAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ApplianceDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is singled out, and every other value navigates up.
     */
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
                // Runs on the IO dispatcher in the view model's scope, so the work continues after
                // the dialog closes but is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, cont) -> new CheckCompletionAction(viewModel).run(cont));
                return;
            }
            default: {
                NavHostFragment.findNavController(applianceControlFragment).navigateUp();
                return;
            }
        }
    }
}
