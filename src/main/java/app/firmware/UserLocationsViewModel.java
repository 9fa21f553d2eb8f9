/*
 * Holds the repository for a location's users and the locations repository, plus addUserState, an
 * event LiveData that starts with no value.
 */
package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.account.FireplaceRepository;
import app.account.LocationUsersRepository;
import app.appliances.BaseEvent;
import kotlin.jvm.internal.Intrinsics;

public final class UserLocationsViewModel extends ViewModel {

    public final LocationUsersRepository usersRepository;

    public final FireplaceRepository locationsRepository;

    public final MutableLiveData<BaseEvent> addUserState = new MutableLiveData<>();

    public UserLocationsViewModel(LocationUsersRepository locationUsersRepository, FireplaceRepository fireplaceRepository) {
        super();
        // A null argument fails at once with an exception that names the parameter, before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(locationUsersRepository, "usersRepository");
        Intrinsics.checkNotNullParameter(fireplaceRepository, "locationsRepository");
        this.usersRepository = locationUsersRepository;
        this.locationsRepository = fireplaceRepository;
    }
}
