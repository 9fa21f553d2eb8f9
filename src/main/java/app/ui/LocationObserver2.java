package app.ui;

import android.widget.TextView;

import app.util.Checks;
import com.pelmevia.intellifire.android.LocationDetailsFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.data.Location;
import java.util.List;

/**
 * Kind 0 observes a single Location. Any other kind observes the list of appliances.
 */
public final class LocationObserver2 implements androidx.lifecycle.k0_2 {

    public final int kind;
    public final LocationDetailsFragment fragment;

    public LocationObserver2(LocationDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void a(Object obj) {
        switch (kind) {
            case 0:
                Location result = (Location) obj;
                int i = LocationDetailsFragment.INITIAL_STATE;
                Checks.checkParameter(fragment, "this$0");
                // A null location means no name is shown. Navigation goes back toward
                // R.id.locationsListFragment instead.
                if (result == null) {
                    com.bumptech.glide.c_2.r(fragment).o(R.id.locationsListFragment, false);
                } else {
                    fragment.getNameView().setText(result.name);
                }
                break;
            default:
                List list = (List) obj;
                int visibility = LocationDetailsFragment.INITIAL_STATE;
                Checks.checkParameter(fragment, "this$0");
                Checks.checkExpression(list, "appliances");
                ApplianceListAdapter adapter = fragment.appliancesAdapter;
                // Both adapter kinds take new data the same way: the list is replaced and then
                // refreshed.
                switch (adapter.kind) {
                    case 0:
                        adapter.items = list;
                        adapter.refresh();
                        break;
                    default:
                        adapter.items = list;
                        adapter.refresh();
                        break;
                }
                androidx.fragment.app.f_2 viewBinding = fragment.binding7;
                if (viewBinding != null) {
                    ((TextView) viewBinding.i).setVisibility(!list.isEmpty() ? 8 : 0);
                } else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
