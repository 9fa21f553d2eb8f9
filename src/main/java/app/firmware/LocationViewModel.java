/*
 * Holds a location id and the FireplaceRepository for one location, with LiveData slots for update
 * and delete results; ViewModelFactories.LOCATION builds it from the first Koin parameter.
 */
package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.account.FireplaceRepository;
import app.appliances.BaseEvent;

public final class LocationViewModel extends ViewModel {
    public final String locationId;
    public final FireplaceRepository locationsRepository;
    public final MutableLiveData<BaseEvent> updateState;
    public final MutableLiveData<BaseEvent> deleteState;

    public LocationViewModel(String locationId, FireplaceRepository locationsRepository) {
        super();
        this.locationId = locationId;
        this.locationsRepository = locationsRepository;
        // Both LiveData objects start with no value until one is posted.
        this.updateState = new MutableLiveData<>();
        this.deleteState = new MutableLiveData<>();
    }
}
