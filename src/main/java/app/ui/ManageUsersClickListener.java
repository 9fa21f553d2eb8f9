package app.ui;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import com.pelmevia.intellifire.android.ManageLocationUsersFragment;

import androidx.navigation.NavController;

/**
 * Click handler on the manage-users screen that opens the add-user destination for the current
 * location; both kinds take exactly the same path.
 */
public final class ManageUsersClickListener implements View.OnClickListener {
    public final int kind;
    public final ManageLocationUsersFragment fragment;

    public ManageUsersClickListener(ManageLocationUsersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ManageLocationUsersFragment manageLocationUsersFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                NavController navController = NavHostFragment.findNavController(manageLocationUsersFragment);
                // The id is read again from the fragment's arguments on every click.
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, and fromBundle throws IllegalArgumentException when location_id is
                // missing or null.
                String locationId = ManageLocationUsersFragmentArgs
                        .fromBundle(manageLocationUsersFragment.requireArguments()).getLocationId();
                // The id is handed to AddLocationUserAction, and the NavController navigates with
                // that action.
                navController.navigate(new AddLocationUserAction(locationId));
                return;
            }
            default: {
                NavController navController = NavHostFragment.findNavController(manageLocationUsersFragment);
                String locationId = ManageLocationUsersFragmentArgs
                        .fromBundle(manageLocationUsersFragment.requireArguments()).getLocationId();
                navController.navigate(new AddLocationUserAction(locationId));
                return;
            }
        }
    }
}
