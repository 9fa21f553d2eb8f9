package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.Checks;
import app.navigation.types.NavController;
import com.pelmevia.intellifire.android.LocationSettingsFragment;

/**
 * kind 0 opens the location users screen. Any other kind asks to confirm deletion.
 */
public final class LocationSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final LocationSettingsFragment fragment;

    public LocationSettingsClickListener(LocationSettingsFragment locationSettingsFragment, int i) {
        this.kind = i;
        this.fragment = locationSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = kind;
        Fragment hostFragment = fragment;
        switch (i) {
            case 0:
                int usersFlag = LocationSettingsFragment.INITIAL_STATE;
                Checks.checkParameterNotNull(hostFragment, "this$0");
                NavController navController = com.bumptech.glide.c_2.r(hostFragment);
                // requireArguments throws when the fragment has no arguments. A null location id
                // fails the check below, before any navigation happens.
                String locationId = LocationDetailsFragmentArgs.fromBundle(hostFragment.requireArguments()).getLocationId();
                Checks.checkExpressionNotNull(locationId, "fromBundle(requireArguments()).locationId");
                navController.navigate(new ActionManageLocationUsers(locationId));
                return;
            default:
                int deleteFlag = LocationSettingsFragment.INITIAL_STATE;
                Checks.checkParameterNotNull(hostFragment, "this$0");
                new LocationSettingsFragment.DeleteLocationDialogFragment().show(hostFragment.i(), "deletion_confirmation");
                return;
        }
    }
}
