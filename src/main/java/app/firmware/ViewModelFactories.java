/*
 * Koin definition lambdas for the app's view models. Koin calls invoke with the resolving scope
 * and the caller's parameters, and the id chosen at construction selects which view model to
 * build. Most branches pull dependencies from the scope with no qualifier and no parameters. The
 * appliance, appliance error, location, location details and both firmware branches also read the
 * first parameter as a String. ModuleDefinitions attaches each constant to its view model class.
 */
package app.firmware;

import android.content.Context;
import app.account.AccountRepository;
import app.account.FireplaceRepository;
import app.account.LocationUsersRepository;
import app.account.StoreHolder;
import app.appliances.AccountSessionManager;
import app.appliances.WifiSetupApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Creates the view models, resolving their dependencies from the given scope.
 */
public final class ViewModelFactories extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    /**
     * These constants are shared by every registration; the id is their only state, so invoke
     * needs no other setup.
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
        // An arity of 2 matches Function2: a scope and its definition parameters.
        super(2);
        this.id = id;
    }

    @Override
    public final Object invoke(Scope scopeArgument, DefinitionParameters parametersArgument) {
        // Ids 0 to 13 each have a case; 14 and any other value reach default.
        switch (this.id) {
            case 0: {
                Scope scope = scopeArgument;
                // Lookups run left to right, FireplaceRepository before StoreHolder, and a failed
                // lookup stops construction before any view model exists.
                return new LocationListViewModel((FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null), (StoreHolder) scope.get(Reflection.getOrCreateKotlinClass(StoreHolder.class), null, null));
            }
            case 1: {
                Scope scope = scopeArgument;
                // AccountRepository is resolved first, then StoreHolder.
                return new AccountViewModel((AccountRepository) scope.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null), (StoreHolder) scope.get(Reflection.getOrCreateKotlinClass(StoreHolder.class), null, null));
            }
            case 2: {
                Scope scope = scopeArgument;
                // Serves the REFRESH constant: AccountRepository first, then FireplaceRepository.
                return new AuthViewModel((AccountRepository) scope.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null), (FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null));
            }
            case 3: {
                Scope scope = scopeArgument;
                // Ids 3, 4 and 7 each take only an AccountRepository and differ only in the class
                // they build.
                return new RepositoryViewModel((AccountRepository) scope.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null));
            }
            case 4: {
                Scope scope = scopeArgument;
                return new UserViewModel((AccountRepository) scope.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null));
            }
            case 5: {
                DefinitionParameters parameters = parametersArgument;
                // Only the parameters are used here and the scope is ignored; a first parameter
                // that is not a String fails the cast.
                String serial = (String) parameters.component1();
                // The view model resolves its repository itself through GlobalContext, not through
                // this scope.
                return new FirmwareStatusViewModel(serial);
            }
            case 6: {
                Scope scope = scopeArgument;
                // Takes only FireplaceRepository and ignores the parameters.
                return new LocationSelectionViewModel((FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null));
            }
            case 7: {
                Scope scope = scopeArgument;
                return new ProfileViewModel((AccountRepository) scope.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null));
            }
            case 8: {
                Scope scope = scopeArgument;
                // LocationUsersRepository is resolved before FireplaceRepository.
                return new UserLocationsViewModel((LocationUsersRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationUsersRepository.class), null, null), (FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null));
            }
            case 9: {
                Scope scope = scopeArgument;
                DefinitionParameters parameters = parametersArgument;
                // The String is read from the parameters first but passed second, after the
                // Context looked up from the scope.
                String argument = (String) parameters.component1();
                return new ApplianceErrorViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), argument);
            }
            case 10: {
                Scope scope = scopeArgument;
                DefinitionParameters parameters = parametersArgument;
                String argument = (String) parameters.component1();
                // The parameter is read before StoreHolder is resolved.
                return new ApplianceViewModel((String) argument, (StoreHolder) scope.get(Reflection.getOrCreateKotlinClass(StoreHolder.class), null, null));
            }
            case 11: {
                DefinitionParameters parameters = parametersArgument;
                String serial = (String) parameters.component1();
                // Follows the same pattern as id 5, but builds FirmwareUpdateViewModel.
                return new FirmwareUpdateViewModel(serial);
            }
            case 12: {
                Scope scope = scopeArgument;
                DefinitionParameters parameters = parametersArgument;
                String locationId = (String) parameters.component1();
                // locationId comes from the caller and the repository from the scope.
                return new LocationViewModel((String) locationId, (FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null));
            }
            case 13: {
                Scope scope = scopeArgument;
                DefinitionParameters parameters = parametersArgument;
                String argument = (String) parameters.component1();
                // Java evaluates arguments left to right, so the account, location users and locations
                // repositories are resolved in that order.
                return new LocationUsersViewModel((String) argument, (AccountRepository) scope.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null), (LocationUsersRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationUsersRepository.class), null, null), (FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null));
            }
            default: {
                Scope scope = scopeArgument;
                // Reached by LOCAL_NETWORK (14): it resolves AccountSessionManager, WifiSetupApi
                // and FireplaceRepository in that order and ignores the parameters.
                return new LocalNetworkViewModel((AccountSessionManager) scope.get(Reflection.getOrCreateKotlinClass(AccountSessionManager.class), null, null), (WifiSetupApi) scope.get(Reflection.getOrCreateKotlinClass(WifiSetupApi.class), null, null), (FireplaceRepository) scope.get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null));
            }
        }
    }
}
