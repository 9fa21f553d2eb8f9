/*
 * LiveData observer for the location users screen, with kind choosing what it observes. Kind 0
 * receives the Location, updates the title and refreshes the user list. Kind 1 receives the user
 * list and fills the adapter. Any other kind receives request events that drive a loading dialog
 * and error snackbars. The fragment's loadingDialog field is shared across the event branches: an
 * EmptyEvent creates it, and content or error events dismiss and clear it.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.pelmevia.intellifire.android.ManageLocationUsersFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Location;

import app.appliances.BaseEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import app.appliances.ContentEvent;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import com.pelmevia.intellifire.android.databinding.FragmentManageUsersBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.firmware.LocationUsersViewModel;
import app.firmware.RefreshAllJob;
import app.util.UiUtils;

import java.util.Collection;
import java.util.List;

public final class ManageLocationObserver implements Observer {
    public final int kind;
    public final ManageLocationUsersFragment fragment;

    public ManageLocationObserver(ManageLocationUsersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ManageLocationUsersFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Location location = (Location) value;
                // A null location leaves nothing to show, so the screen navigates up instead of
                // refreshing.
                if (location == null) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                } else {
                    fragment.getTitleTextView().setText(location.name);
                    LocationUsersViewModel viewModel = fragment.getUsersViewModel();
                    // The refresh job runs in the view model's scope with no extra context, so it
                    // uses that scope's default dispatcher and stops when the view model is
                    // cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new RefreshAllJob(viewModel, location, null));
                }
                return;
            }
            case 1: {
                List list = (List) value;
                FragmentManageUsersBinding binding = fragment.binding;
                View emptyView = (TextView) binding.emptyView;
                Collection collection = (Collection) list;
                // 8 is View.GONE and 0 is View.VISIBLE, so the empty message shows for a null or
                // empty list and is hidden otherwise.
                emptyView.setVisibility(collection != null && !collection.isEmpty() ? 8 : 0);
                ApplianceUserAdapter adapter = fragment.usersAdapter;
                // Both view types take the same path: the list reference is stored as is and the
                // whole list is redrawn.
                switch (adapter.viewType) {
                    case 0:
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                        break;
                }
                return;
            }
            default: {
                BaseEvent event = (BaseEvent) value;
                if (event instanceof ContentEvent) {
                    DialogFragment loadingDialog = fragment.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Clearing the field after dismissing lets the next EmptyEvent create a new
                    // dialog.
                    fragment.loadingDialog = null;
                } else if (event instanceof ErrorEvent) {
                    DialogFragment loadingDialog = fragment.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    fragment.loadingDialog = null;
                    // The handled flag limits each error to one snackbar, even when the same event
                    // is delivered again to a new observer.
                    if (!event.handled) {
                        FragmentManageUsersBinding binding = fragment.binding;
                        CoordinatorLayout container = (CoordinatorLayout) binding.coordinatorLayout;
                        ErrorEvent error = (ErrorEvent) event;
                        String message;
                        // An error with code 422 gets its own string; every other code is
                        // described by UiUtils.describeError.
                        if (error.code == 422) {
                            message = fragment.getString(R.string.error_delete_location_user_422);
                        } else {
                            message = UiUtils.describeError(error, fragment.requireContext());
                        }
                        UiUtils.showSnackbar(fragment, container, message, 0);
                        event.handled = true;
                    }
                } else if (event instanceof EmptyEvent) {
                    // An existing dialog is already shown; only a new one is shown.
                    if (fragment.loadingDialog == null) {
                        fragment.loadingDialog = new LoadingDialogFragment();
                        DialogFragment loadingDialog = fragment.loadingDialog;
                        loadingDialog.show(fragment.getChildFragmentManager(), "LoadingDialogFragment");
                    }
                }
                return;
            }
        }
    }
}
