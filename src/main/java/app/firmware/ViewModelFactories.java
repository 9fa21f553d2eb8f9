package app.firmware;

import android.content.Context;
import app.account.AccountRepository;
import app.account.FireplaceRepository;
import app.account.LocationsRepository;
import app.account.StoreHolder;
import app.appliances.AccountSessionManager;
import app.appliances.WifiSetupApi;
import app.functions.Action2;
import app.params.FormattedText;
import app.scope.DependencyScope;
import app.support.ClassLookup;
import app.support.LambdaBase;

/**
 * Creates the view models, resolving their dependencies from the given scope.
 */
public final class ViewModelFactories extends LambdaBase implements Action2 {
    /**
     * Each constant's id selects its case in call, so these numbers must stay in step with the
     * case labels.
     */
    public static final ViewModelFactories LOCATION_LIST = new ViewModelFactories(0);
    public static final ViewModelFactories ACCOUNT = new ViewModelFactories(1);
    public static final ViewModelFactories REFRESH = new ViewModelFactories(2);
    public static final ViewModelFactories REPOSITORY = new ViewModelFactories(3);
    public static final ViewModelFactories USER = new ViewModelFactories(4);
    public static final ViewModelFactories FIRMWARE_STATUS = new ViewModelFactories(5);
    public static final ViewModelFactories LOCATION_SELECTION = new ViewModelFactories(6);
    public static final ViewModelFactories PROFILE = new ViewModelFactories(7);
    public static final ViewModelFactories USER_LOCATIONS = new ViewModelFactories(8);
    public static final ViewModelFactories APPLIANCE_CONTEXT = new ViewModelFactories(9);
    public static final ViewModelFactories APPLIANCE = new ViewModelFactories(10);
    public static final ViewModelFactories FIRMWARE_UPDATE = new ViewModelFactories(11);
    public static final ViewModelFactories LOCATION = new ViewModelFactories(12);
    public static final ViewModelFactories LOCATION_DETAILS = new ViewModelFactories(13);
    public static final ViewModelFactories LOCAL_NETWORK = new ViewModelFactories(14);
    public final int id;

    public ViewModelFactories(int id) {
        super(2);
        this.id = id;
    }

    @Override
    public final Object call(Object scopeArgument, Object parametersArgument) {
        // Cases 5 and 11 never read the scope, and cases that take no parameters never read
        // parametersArgument. Otherwise each argument must have the cast type or a
        // ClassCastException is thrown. Dependencies are always resolved with null parameters.
        switch (this.id) {
            case 0: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new LocationListViewModel((LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)), (StoreHolder) scope.resolve(null, ClassLookup.factory.classOf(StoreHolder.class)));
            }
            case 1: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new AccountViewModel((AccountRepository) scope.resolve(null, ClassLookup.factory.classOf(AccountRepository.class)), (StoreHolder) scope.resolve(null, ClassLookup.factory.classOf(StoreHolder.class)));
            }
            case 2: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new RefreshViewModel((AccountRepository) scope.resolve(null, ClassLookup.factory.classOf(AccountRepository.class)), (LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)));
            }
            case 3: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new RepositoryViewModel((AccountRepository) scope.resolve(null, ClassLookup.factory.classOf(AccountRepository.class)));
            }
            case 4: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new UserViewModel((AccountRepository) scope.resolve(null, ClassLookup.factory.classOf(AccountRepository.class)));
            }
            case 5: {
                // Only the first parameter is read, and it must be a String serial or the cast
                // throws.
                FormattedText parameters = (FormattedText) parametersArgument;
                String serial = (String) parameters.first();
                return new FirmwareStatusViewModel(serial);
            }
            case 6: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new LocationSelectionViewModel((LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)));
            }
            case 7: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new ProfileViewModel((AccountRepository) scope.resolve(null, ClassLookup.factory.classOf(AccountRepository.class)));
            }
            case 8: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new UserLocationsViewModel((FireplaceRepository) scope.resolve(null, ClassLookup.factory.classOf(FireplaceRepository.class)), (LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)));
            }
            case 9: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                FormattedText parameters = (FormattedText) parametersArgument;
                String argument = (String) parameters.first();
                // The Context comes from the scope, not from the parameters, which supply only the
                // String.
                return new ApplianceViewModel2((Context) scope.resolve(null, ClassLookup.factory.classOf(Context.class)), argument);
            }
            case 10: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                FormattedText parameters = (FormattedText) parametersArgument;
                String argument = (String) parameters.first();
                return new ApplianceViewModel((String) argument, (StoreHolder) scope.resolve(null, ClassLookup.factory.classOf(StoreHolder.class)));
            }
            case 11: {
                FormattedText parameters = (FormattedText) parametersArgument;
                String serial = (String) parameters.first();
                return new FirmwareUpdateViewModel(serial);
            }
            case 12: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                FormattedText parameters = (FormattedText) parametersArgument;
                String locationId = (String) parameters.first();
                return new LocationViewModel((String) locationId, (LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)));
            }
            case 13: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                FormattedText parameters = (FormattedText) parametersArgument;
                String argument = (String) parameters.first();
                // Java evaluates arguments left to right, so the account, fireplace and locations
                // repositories are resolved in that order.
                return new LocationDetailsViewModel((String) argument, (AccountRepository) scope.resolve(null, ClassLookup.factory.classOf(AccountRepository.class)), (FireplaceRepository) scope.resolve(null, ClassLookup.factory.classOf(FireplaceRepository.class)), (LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)));
            }
            // Reached by id 14, LOCAL_NETWORK, and by any other id that has no case of its own.
            default: {
                DependencyScope scope = (DependencyScope) scopeArgument;
                return new LocalNetworkViewModel((AccountSessionManager) scope.resolve(null, ClassLookup.factory.classOf(AccountSessionManager.class)), (WifiSetupApi) scope.resolve(null, ClassLookup.factory.classOf(WifiSetupApi.class)), (LocationsRepository) scope.resolve(null, ClassLookup.factory.classOf(LocationsRepository.class)));
            }
        }
    }
}
