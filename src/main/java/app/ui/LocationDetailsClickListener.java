/*
 * Click handler for a location details fragment, carrying one location id. Kind 0 opens
 * SetupWizardActivity with the id as an intent extra; any other kind navigates within the
 * fragment's navigation graph with an EditLocationAction for the id.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.view.View;

import com.pelmevia.intellifire.android.LocationDetailsFragment;
import com.pelmevia.intellifire.android.SetupWizardActivity;

public final class LocationDetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final LocationDetailsFragment fragment;
    public final String locationId;

    public LocationDetailsClickListener(LocationDetailsFragment fragment, String locationId,int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.locationId = locationId;
    }

    @Override
    public void onClick(View view) {
        LocationDetailsFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // The captured fragment and id are checked for null at click time, so a null id
                // given to the constructor fails only when the view is clicked.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(locationId, "$locationId");
                // The id travels under the extra key "location_id"; requireActivity throws if the
                // fragment is not attached.
                fragment.startActivity(new Intent(fragment.requireActivity(), SetupWizardActivity.class).putExtra("location_id", locationId));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(locationId, "$locationId");
                // findNavController throws if the fragment is not hosted inside a NavHostFragment.
                NavHostFragment.findNavController(fragment).navigate(new EditLocationAction(locationId));
            }
        }
    }
}
