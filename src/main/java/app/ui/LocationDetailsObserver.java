/*
 * Updates the location details screen from two LiveData sources, using one observer instance per
 * source, both holding the same fragment. Location updates set the title, or leave the screen once
 * the location turns null. Appliance list updates replace the rows of the fragment's
 * appliancesAdapter and then decide whether the empty-state text shows.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import android.widget.TextView;

import com.pelmevia.intellifire.android.LocationDetailsFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.databinding.FragmentLocationDetailsBinding;
import com.pelmevia.intellifire.android.data.Location;
import java.util.List;

/**
 * Kind 0 observes a single Location. Any other kind observes the list of appliances.
 */
public final class LocationDetailsObserver implements androidx.lifecycle.Observer {

    /**
     * Fixed at construction and read only in onChanged, so each observed source needs its own
     * instance.
     */
    public final int kind;
    public final LocationDetailsFragment fragment;

    public LocationDetailsObserver(LocationDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // The cast expects kind 0 to observe only Location values; any other type throws
                // ClassCastException.
                Location result = (Location) obj;
                int i = LocationDetailsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null location means no name is shown. Navigation goes back toward
                // R.id.locationsListFragment instead.
                if (result == null) {
                    // Pops down to locationsListFragment but keeps it on the stack, since
                    // inclusive is false.
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.locationsListFragment, false);
                } else {
                    fragment.getTitleTextView().setText(result.name);
                }
                break;
            default:
                List list = (List) obj;
                int visibility = LocationDetailsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null list throws here, before the adapter or the empty view is touched.
                Intrinsics.checkNotNullExpressionValue(list, "appliances");
                ApplianceUserAdapter adapter = fragment.appliancesAdapter;
                // Both adapter kinds take new data the same way: the list is replaced and then
                // refreshed.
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
                FragmentLocationDetailsBinding viewBinding = fragment.binding;
                // A list of three appliances sets emptyView to 8 (GONE); an empty list sets it to
                // 0 (VISIBLE).
                if (viewBinding != null) {
                    ((TextView) viewBinding.emptyView).setVisibility(!list.isEmpty() ? 8 : 0);
                } else {
                    // Reached only when binding was never assigned; this throws
                    // UninitializedPropertyAccessException naming binding.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
