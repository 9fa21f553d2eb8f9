package app.firmware;

import app.account.FireplaceRepository;
import app.account.LocationUsersRepository;
import q4.Checks;

/**
 * Holds the users and locations repositories for one screen. Both must be non-null.
 */
public final class UserLocationsViewModel extends androidx.lifecycle.z0_2 {

    public final LocationUsersRepository usersRepository;

    public final FireplaceRepository locationsRepository;

    public final androidx.lifecycle.j0_2 loadingState = new androidx.lifecycle.j0_2();

    public UserLocationsViewModel(LocationUsersRepository locationUsersRepository, FireplaceRepository fireplaceRepository) {
        super();
        // The parameter names given here match the field names, not the constructor parameter
        // names.
        Checks.checkNotNullParam(locationUsersRepository, "usersRepository");
        Checks.checkNotNullParam(fireplaceRepository, "locationsRepository");
        this.usersRepository = locationUsersRepository;
        this.locationsRepository = fireplaceRepository;
    }
}
