/*
 * Observes LiveData for the locations list fragment, with the constructor id choosing the update.
 * Id 0 copies a selection flag into the adapter and redraws it. Id 1 replaces the adapter items
 * and toggles the empty view. Id 2 starts a query for the first stored location once while the
 * static showLoadingLog flag is set, and any other id navigates to the details of the location it
 * receives. Id 2 builds a new observer with id 3 for the query result, so the two modes run in
 * that order.
 */
package app.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomSQLiteQuery;

import app.appliances.LocationDao;
import app.appliances.LocationQuery;
import app.firmware.LocationListViewModel;

import com.pelmevia.intellifire.android.LocationsListFragment;
import com.pelmevia.intellifire.android.databinding.FragmentLocationsListBinding;
import com.pelmevia.intellifire.android.data.Location;

import java.util.List;

public final class LocationsObserver implements Observer {
    public final int id;
    public final LocationsListFragment fragment;

    public LocationsObserver(LocationsListFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        LocationsListFragment fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    Boolean bool = (Boolean) obj;
                    PickerAdapter pickerAdapter = fragment.locationsAdapter;
                    pickerAdapter.selection = bool;
                    // notifyDataSetChanged rebinds every row, so each one picks up the new
                    // selection value.
                    pickerAdapter.notifyDataSetChanged();
                    return;
                }
            case 1:
                {
                    List list = (List) obj;
                    fragment.locationsAdapter.setItems(list);
                    FragmentLocationsListBinding listBinding = fragment.binding;
                    ((TextView) listBinding.emptyView).setVisibility(!list.isEmpty() ? 8 : 0);
                    return;
                }
            case 2:
                {
                    List list = (List) obj;
                    // With a single location, its first row is loaded once and opened by observer 3.
                    if (list.size() == 1 && LocationsListFragment.showLoadingLog) {
                        // The static flag is cleared before the query starts, so the query runs
                        // only once until something sets showLoadingLog true again, across
                        // fragment instances too.
                        LocationsListFragment.showLoadingLog = false;
                        System.out.println((Object) "--------IN LOCATIONS LIST FRAGMENT TESTING FOR APPLIANCE #.-----------");
                        LocationDao locationDao = ((LocationListViewModel) fragment.viewModelLazy.getValue()).repository.locationsDao;
                        // The second argument of acquire is the count of bind arguments, which is
                        // 0 because the SQL has no parameters.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM locations LIMIT 1", 0);
                        // The result is observed with the fragment's view as lifecycle owner, so it stops once the
                        // details are opened. Id 3 has
                        // no case of its own, so it uses the navigation branch.
                        locationDao.database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new LocationQuery(locationDao, query, 2)).observe(fragment.getViewLifecycleOwner(), new LocationsObserver(fragment, 3));
                    }
                    return;
                }
            default:
                {
                    Location location = (Location) obj;
                    System.out.println((Object) ("Location selection = " + location + ".id"));
                    // No row, no location to open.
                    if (location == null) return;
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // String.valueOf gives the id's string form, which becomes the navigation
                    // argument of LocationDetailsDirections.
                    String locationId = String.valueOf(location != null ? location.id : null);
                    navController.navigate(new LocationDetailsDirections(locationId));
                    return;
                }
        }
    }
}
