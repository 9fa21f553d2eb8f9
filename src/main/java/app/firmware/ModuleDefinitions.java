/*
 * Fills a Koin module with view model factory definitions. The MODULE instance, run from
 * AppModules, appends one BeanDefinition per view model class to the module's definitions list.
 * Each definition gets a ViewModelFactories lambda, Factory kind, the module's createdAtStart and
 * override flags, and the view model marker. The POLL instance, like any other nonzero id, ignores
 * its argument and only logs.
 */
package app.firmware;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import timber.log.Timber;
import java.util.ArrayList;

/**
 * Registers the view model factories in a module; the other variant logs a firmware poll.
 */
public final class ModuleDefinitions extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final ModuleDefinitions MODULE = new ModuleDefinitions(0);
    public static final ModuleDefinitions POLL = new ModuleDefinitions(1);
    /**
     * 0 selects module registration; every other value takes the logging branch.
     */
    public final int id;

    public ModuleDefinitions(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Unit invoke(Object argument) {
        // Both branches return Unit.INSTANCE, the value a Kotlin Unit function yields.
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0: {
                // The argument must be a Module here; anything else fails the cast with
                // ClassCastException.
                Module module = (Module) argument;
                // Both flags are read once and applied to every definition below, so all of them
                // share the module's settings; AppModules passes false for both constructor
                // arguments.
                boolean createdAtStart = module.isCreatedAtStart$koin_core();
                boolean override = module.getOverride$koin_core();
                // This is the module's live list, so each add below registers a definition
                // directly, and the list order follows the order of the blocks.
                ArrayList definitions = module.getDefinitions$koin_core();

                // Each block repeats the same steps: attach the factory lambda, mark Kind.Factory
                // so Koin builds a new instance per request, copy the two flags, add the
                // definition to the list and tag it as a view model. This first factory reads only
                // a FireplaceRepository from the scope.
                BeanDefinition locationSelection = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(LocationSelectionViewModel.class));
                locationSelection.setDefinition(ViewModelFactories.LOCATION_SELECTION);
                locationSelection.setKind(Kind.Factory);
                Options locationSelectionOptions = locationSelection.getOptions();
                locationSelectionOptions.setCreatedAtStart(createdAtStart);
                locationSelectionOptions.setOverride(override);
                definitions.add(locationSelection);
                // setIsViewModel runs after add on the same object, so the marker still applies to
                // the registered definition.
                ModuleExtKt.setIsViewModel(locationSelection);

                // The profile factory needs an AccountRepository and ignores definition
                // parameters.
                BeanDefinition profile = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ProfileViewModel.class));
                profile.setDefinition(ViewModelFactories.PROFILE);
                profile.setKind(Kind.Factory);
                Options profileOptions = profile.getOptions();
                profileOptions.setCreatedAtStart(createdAtStart);
                profileOptions.setOverride(override);
                definitions.add(profile);
                ModuleExtKt.setIsViewModel(profile);

                // The user locations factory resolves LocationUsersRepository, then
                // FireplaceRepository.
                BeanDefinition userLocations = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(UserLocationsViewModel.class));
                userLocations.setDefinition(ViewModelFactories.USER_LOCATIONS);
                userLocations.setKind(Kind.Factory);
                Options userLocationsOptions = userLocations.getOptions();
                userLocationsOptions.setCreatedAtStart(createdAtStart);
                userLocationsOptions.setOverride(override);
                definitions.add(userLocations);
                ModuleExtKt.setIsViewModel(userLocations);

                // ApplianceErrorViewModel and ApplianceViewModel are separate definitions.
                // APPLIANCE_CONTEXT takes a Context from the scope, and APPLIANCE takes a
                // StoreHolder.
                BeanDefinition applianceContext = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ApplianceErrorViewModel.class));
                // APPLIANCE_CONTEXT also reads the first definition parameter as a String, so
                // resolving this view model requires a parameter.
                applianceContext.setDefinition(ViewModelFactories.APPLIANCE_CONTEXT);
                applianceContext.setKind(Kind.Factory);
                Options applianceContextOptions = applianceContext.getOptions();
                applianceContextOptions.setCreatedAtStart(createdAtStart);
                applianceContextOptions.setOverride(override);
                definitions.add(applianceContext);
                ModuleExtKt.setIsViewModel(applianceContext);

                BeanDefinition appliance = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ApplianceViewModel.class));
                // Also reads the first parameter as the String handed to ApplianceViewModel.
                appliance.setDefinition(ViewModelFactories.APPLIANCE);
                appliance.setKind(Kind.Factory);
                Options applianceOptions = appliance.getOptions();
                applianceOptions.setCreatedAtStart(createdAtStart);
                applianceOptions.setOverride(override);
                definitions.add(appliance);
                ModuleExtKt.setIsViewModel(appliance);

                BeanDefinition firmwareUpdate = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirmwareUpdateViewModel.class));
                // The factory passes the first parameter as the serial; the view model then does
                // its own repository lookup through DependencyProvider instead of taking one from
                // this scope.
                firmwareUpdate.setDefinition(ViewModelFactories.FIRMWARE_UPDATE);
                firmwareUpdate.setKind(Kind.Factory);
                Options firmwareUpdateOptions = firmwareUpdate.getOptions();
                firmwareUpdateOptions.setCreatedAtStart(createdAtStart);
                firmwareUpdateOptions.setOverride(override);
                definitions.add(firmwareUpdate);
                ModuleExtKt.setIsViewModel(firmwareUpdate);

                BeanDefinition location = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(LocationViewModel.class));
                // Needs the location id as the first parameter and a FireplaceRepository from the
                // scope.
                location.setDefinition(ViewModelFactories.LOCATION);
                location.setKind(Kind.Factory);
                Options locationOptions = location.getOptions();
                locationOptions.setCreatedAtStart(createdAtStart);
                locationOptions.setOverride(override);
                definitions.add(location);
                ModuleExtKt.setIsViewModel(location);

                BeanDefinition locationDetails = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(LocationUsersViewModel.class));
                // Needs one String parameter and three repositories, resolved in argument order.
                locationDetails.setDefinition(ViewModelFactories.LOCATION_DETAILS);
                locationDetails.setKind(Kind.Factory);
                Options locationDetailsOptions = locationDetails.getOptions();
                locationDetailsOptions.setCreatedAtStart(createdAtStart);
                locationDetailsOptions.setOverride(override);
                definitions.add(locationDetails);
                ModuleExtKt.setIsViewModel(locationDetails);

                BeanDefinition localNetwork = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class));
                // LOCAL_NETWORK has the last factory id, and ViewModelFactories sends it to its
                // default branch, which builds LocalNetworkViewModel.
                localNetwork.setDefinition(ViewModelFactories.LOCAL_NETWORK);
                localNetwork.setKind(Kind.Factory);
                Options localNetworkOptions = localNetwork.getOptions();
                localNetworkOptions.setCreatedAtStart(createdAtStart);
                localNetworkOptions.setOverride(override);
                definitions.add(localNetwork);
                ModuleExtKt.setIsViewModel(localNetwork);

                BeanDefinition locationList = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(LocationListViewModel.class));
                // Needs FireplaceRepository and StoreHolder, with no parameters.
                locationList.setDefinition(ViewModelFactories.LOCATION_LIST);
                locationList.setKind(Kind.Factory);
                Options locationListOptions = locationList.getOptions();
                locationListOptions.setCreatedAtStart(createdAtStart);
                locationListOptions.setOverride(override);
                definitions.add(locationList);
                ModuleExtKt.setIsViewModel(locationList);

                BeanDefinition account = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AccountViewModel.class));
                // Needs AccountRepository and StoreHolder.
                account.setDefinition(ViewModelFactories.ACCOUNT);
                account.setKind(Kind.Factory);
                Options accountOptions = account.getOptions();
                accountOptions.setCreatedAtStart(createdAtStart);
                accountOptions.setOverride(override);
                definitions.add(account);
                ModuleExtKt.setIsViewModel(account);

                BeanDefinition refresh = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AuthViewModel.class));
                // AuthViewModel is registered with the REFRESH factory, which takes
                // AccountRepository and FireplaceRepository.
                refresh.setDefinition(ViewModelFactories.REFRESH);
                refresh.setKind(Kind.Factory);
                Options refreshOptions = refresh.getOptions();
                refreshOptions.setCreatedAtStart(createdAtStart);
                refreshOptions.setOverride(override);
                definitions.add(refresh);
                ModuleExtKt.setIsViewModel(refresh);

                BeanDefinition repository = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(RepositoryViewModel.class));
                // Needs only AccountRepository.
                repository.setDefinition(ViewModelFactories.REPOSITORY);
                repository.setKind(Kind.Factory);
                Options repositoryOptions = repository.getOptions();
                repositoryOptions.setCreatedAtStart(createdAtStart);
                repositoryOptions.setOverride(override);
                definitions.add(repository);
                ModuleExtKt.setIsViewModel(repository);

                BeanDefinition user = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(UserViewModel.class));
                // Also needs only AccountRepository.
                user.setDefinition(ViewModelFactories.USER);
                user.setKind(Kind.Factory);
                Options userOptions = user.getOptions();
                userOptions.setCreatedAtStart(createdAtStart);
                userOptions.setOverride(override);
                definitions.add(user);
                ModuleExtKt.setIsViewModel(user);

                BeanDefinition firmwareStatus = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirmwareStatusViewModel.class));
                // Like FIRMWARE_UPDATE, this factory reads the serial from the first parameter and
                // lets the view model fetch its repository itself.
                firmwareStatus.setDefinition(ViewModelFactories.FIRMWARE_STATUS);
                firmwareStatus.setKind(Kind.Factory);
                Options firmwareStatusOptions = firmwareStatus.getOptions();
                firmwareStatusOptions.setCreatedAtStart(createdAtStart);
                firmwareStatusOptions.setOverride(override);
                definitions.add(firmwareStatus);
                ModuleExtKt.setIsViewModel(firmwareStatus);
                // With this add, the call has appended fifteen definitions, one per
                // ViewModelFactories constant.
                return unit;
            }
            default:
                // Reached by POLL and by any id other than 0; the argument is not used.
                Timber.d("UpdateFirmware: Poll");
                return unit;
        }
    }
}
