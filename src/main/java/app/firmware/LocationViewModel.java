package app.firmware;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;
import app.account.LocationsRepository;

public final class LocationViewModel extends ViewModel {
    public final String locationId;
    public final LocationsRepository locationsRepository;
    public final j0_2 locationsLiveData;
    public final j0_2 loadingState;

    /**
     * Keeps the id and the repository only. Both data holders start empty, and the constructor
     * loads nothing.
     */
    public LocationViewModel(String locationId, LocationsRepository locationsRepository) {
        super();
        this.locationId = locationId;
        this.locationsRepository = locationsRepository;
        this.locationsLiveData = new j0_2();
        this.loadingState = new j0_2();
    }
}
