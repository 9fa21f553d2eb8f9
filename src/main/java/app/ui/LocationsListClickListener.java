/*
 * One listener class serves two buttons of the locations list screen. Id 0 starts
 * SetupWizardActivity from the fragment's activity, and any other id navigates the fragment's
 * NavController along the action_settings action.
 */
package app.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelmevia.intellifire.android.LocationsListFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.SetupWizardActivity;

public final class LocationsListClickListener implements View.OnClickListener {
    public final int id;
    public final LocationsListFragment fragment;

    public LocationsListClickListener(LocationsListFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Fragment fragment = this.fragment;
        switch (id) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // a click after detach fails here instead of starting the wizard.
                fragment.startActivity(new Intent(fragment.requireActivity(), SetupWizardActivity.class));
                return;
            default:
                // findNavController needs the fragment to sit inside a NavHostFragment, and
                // ActionOnlyNavDirections carries no arguments.
                NavHostFragment.findNavController(fragment).navigate(new ActionOnlyNavDirections(R.id.action_settings));
                return;
        }
    }
}
