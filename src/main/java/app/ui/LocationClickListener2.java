package app.ui;

import android.content.Intent;
import android.view.View;

import app.util.Checks;
import com.pelmevia.intellifire.android.LocationDetailsFragment;
import com.pelmevia.intellifire.android.SetupWizardActivity;

/**
 * Kind 0 opens SetupWizardActivity with the location id under "location_id". Any other kind
 * navigates to LocationNavigation for the same id.
 */
public final class LocationClickListener2 implements View.OnClickListener {

    public final int kind;
    public final LocationDetailsFragment fragment;
    public final String locationId;

    public LocationClickListener2(LocationDetailsFragment fragment, String locationId,int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.locationId = locationId;
    }

    @Override
    public void onClick(View view) {
        androidx.fragment.app.t_2 fragment = this.fragment;
        switch (kind) {
            case 0: {
                int i = LocationDetailsFragment.INITIAL_STATE;
                // Both captured values go through null checks before the intent or navigation is
                // built.
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(locationId, "$locationId");
                fragment.V(new Intent(fragment.P(), SetupWizardActivity.class).putExtra("location_id", locationId));
                break;
            }
            default: {
                int i = LocationDetailsFragment.INITIAL_STATE;
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(locationId, "$locationId");
                com.bumptech.glide.c_2.r(fragment).l(new LocationNavigation(locationId));
            }
        }
    }
}
