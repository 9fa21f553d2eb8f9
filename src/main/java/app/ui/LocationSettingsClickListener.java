/*
 * Handles clicks on the location settings screen. Kind 0 opens the manage-users destination for
 * the location being shown, and any other kind shows a confirmation dialog before deletion.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.navigation.NavController;
import com.pelmevia.intellifire.android.LocationSettingsFragment;

public final class LocationSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final LocationSettingsFragment fragment;

    public LocationSettingsClickListener(LocationSettingsFragment locationSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = locationSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = kind;
        Fragment hostFragment = fragment;
        switch (i) {
            case 0:
                int usersFlag = LocationSettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(hostFragment);
                // The id comes from this fragment's own arguments. requireArguments throws
                // IllegalStateException if none were set, and the next check throws
                // NullPointerException if the id is null.
                String locationId = LocationDetailsFragmentArgs.fromBundle(hostFragment.requireArguments()).getLocationId();
                Intrinsics.checkNotNullExpressionValue(locationId, "fromBundle(requireArguments()).locationId");
                navController.navigate(new ActionManageLocationUsers(locationId));
                return;
            default:
                int deleteFlag = LocationSettingsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // The dialog is added to the child fragment manager under the tag
                // deletion_confirmation, so it is tied to this fragment and can be found by that
                // tag.
                new LocationSettingsFragment.DeleteLocationDialogFragment().show(hostFragment.getChildFragmentManager(), "deletion_confirmation");
                return;
        }
    }
}
