package app.firmware;

import app.core.UnitValue;
import app.definition.DefinitionOptions;
import app.definition.DependencyDefinition;
import app.functions.Action1;
import app.log.AppLogger;
import app.module.DependencyModule;
import app.support.ClassFactory;
import app.support.ClassLookup;
import app.support.LambdaBase;
import app.util.BoolUtils;
import java.util.ArrayList;

/**
 * Registers the view model factories in a module; the other variant logs a firmware poll.
 */
public final class ModuleDefinitions extends LambdaBase implements Action1 {
    public static final ModuleDefinitions MODULE = new ModuleDefinitions(0);
    public static final ModuleDefinitions POLL = new ModuleDefinitions(1);
    public final int id;

    public ModuleDefinitions(int id) {
        super(1);
        this.id = id;
    }

    /**
     * Id 0 expects a DependencyModule and adds fifteen view model definitions to it. Any other id
     * ignores its argument, logs a poll and returns the unit value.
     */
    @Override
    public final Object call(Object argument) {
        UnitValue unit = UnitValue.instance;
        switch (this.id) {
            case 0: {
                DependencyModule module = (DependencyModule) argument;
                ClassFactory classes = ClassLookup.factory;
                // These flags are copied as primitives, so changing them on the module afterwards
                // does not reach definitions already built.
                boolean createdAtStart = module.createdAtStart;
                boolean override = module.override;
                ArrayList definitions = module.definitions;

                // Each block pairs a view model class with the factory constant that builds that
                // class. A mismatched pair would register a factory under the wrong type. All
                // fifteen definitions use the same kind value, 2.
                DependencyDefinition locationSelection = new DependencyDefinition(classes.classOf(LocationSelectionViewModel.class));
                locationSelection.factory = ViewModelFactories.LOCATION_SELECTION;
                locationSelection.kind = 2;
                DefinitionOptions locationSelectionOptions = locationSelection.options;
                locationSelectionOptions.createdAtStart = createdAtStart;
                locationSelectionOptions.override = override;
                // Every definition is appended to the module's list before it is passed to
                // register, and the list keeps the order of these blocks.
                definitions.add(locationSelection);
                BoolUtils.register(locationSelection);

                DependencyDefinition profile = new DependencyDefinition(classes.classOf(ProfileViewModel.class));
                profile.factory = ViewModelFactories.PROFILE;
                profile.kind = 2;
                DefinitionOptions profileOptions = profile.options;
                profileOptions.createdAtStart = createdAtStart;
                profileOptions.override = override;
                definitions.add(profile);
                BoolUtils.register(profile);

                DependencyDefinition userLocations = new DependencyDefinition(classes.classOf(UserLocationsViewModel.class));
                userLocations.factory = ViewModelFactories.USER_LOCATIONS;
                userLocations.kind = 2;
                DefinitionOptions userLocationsOptions = userLocations.options;
                userLocationsOptions.createdAtStart = createdAtStart;
                userLocationsOptions.override = override;
                definitions.add(userLocations);
                BoolUtils.register(userLocations);

                // ApplianceViewModel2 and ApplianceViewModel are separate definitions.
                // APPLIANCE_CONTEXT takes a Context from the scope, and APPLIANCE takes a
                // StoreHolder.
                DependencyDefinition applianceContext = new DependencyDefinition(classes.classOf(ApplianceViewModel2.class));
                applianceContext.factory = ViewModelFactories.APPLIANCE_CONTEXT;
                applianceContext.kind = 2;
                DefinitionOptions applianceContextOptions = applianceContext.options;
                applianceContextOptions.createdAtStart = createdAtStart;
                applianceContextOptions.override = override;
                definitions.add(applianceContext);
                BoolUtils.register(applianceContext);

                DependencyDefinition appliance = new DependencyDefinition(classes.classOf(ApplianceViewModel.class));
                appliance.factory = ViewModelFactories.APPLIANCE;
                appliance.kind = 2;
                DefinitionOptions applianceOptions = appliance.options;
                applianceOptions.createdAtStart = createdAtStart;
                applianceOptions.override = override;
                definitions.add(appliance);
                BoolUtils.register(appliance);

                // This factory, like those for location, location details, the appliance view
                // models and firmware status, reads a String from the first parameter. These types
                // must be requested with parameters.
                DependencyDefinition firmwareUpdate = new DependencyDefinition(classes.classOf(FirmwareUpdateViewModel.class));
                firmwareUpdate.factory = ViewModelFactories.FIRMWARE_UPDATE;
                firmwareUpdate.kind = 2;
                DefinitionOptions firmwareUpdateOptions = firmwareUpdate.options;
                firmwareUpdateOptions.createdAtStart = createdAtStart;
                firmwareUpdateOptions.override = override;
                definitions.add(firmwareUpdate);
                BoolUtils.register(firmwareUpdate);

                DependencyDefinition location = new DependencyDefinition(classes.classOf(LocationViewModel.class));
                location.factory = ViewModelFactories.LOCATION;
                location.kind = 2;
                DefinitionOptions locationOptions = location.options;
                locationOptions.createdAtStart = createdAtStart;
                locationOptions.override = override;
                definitions.add(location);
                BoolUtils.register(location);

                DependencyDefinition locationDetails = new DependencyDefinition(classes.classOf(LocationDetailsViewModel.class));
                locationDetails.factory = ViewModelFactories.LOCATION_DETAILS;
                locationDetails.kind = 2;
                DefinitionOptions locationDetailsOptions = locationDetails.options;
                locationDetailsOptions.createdAtStart = createdAtStart;
                locationDetailsOptions.override = override;
                definitions.add(locationDetails);
                BoolUtils.register(locationDetails);

                // LOCAL_NETWORK is the default branch in ViewModelFactories, so its id is never
                // matched by a case of its own there.
                DependencyDefinition localNetwork = new DependencyDefinition(classes.classOf(LocalNetworkViewModel.class));
                localNetwork.factory = ViewModelFactories.LOCAL_NETWORK;
                localNetwork.kind = 2;
                DefinitionOptions localNetworkOptions = localNetwork.options;
                localNetworkOptions.createdAtStart = createdAtStart;
                localNetworkOptions.override = override;
                definitions.add(localNetwork);
                BoolUtils.register(localNetwork);

                DependencyDefinition locationList = new DependencyDefinition(classes.classOf(LocationListViewModel.class));
                locationList.factory = ViewModelFactories.LOCATION_LIST;
                locationList.kind = 2;
                DefinitionOptions locationListOptions = locationList.options;
                locationListOptions.createdAtStart = createdAtStart;
                locationListOptions.override = override;
                definitions.add(locationList);
                BoolUtils.register(locationList);

                DependencyDefinition account = new DependencyDefinition(classes.classOf(AccountViewModel.class));
                account.factory = ViewModelFactories.ACCOUNT;
                account.kind = 2;
                DefinitionOptions accountOptions = account.options;
                accountOptions.createdAtStart = createdAtStart;
                accountOptions.override = override;
                definitions.add(account);
                BoolUtils.register(account);

                DependencyDefinition refresh = new DependencyDefinition(classes.classOf(RefreshViewModel.class));
                refresh.factory = ViewModelFactories.REFRESH;
                refresh.kind = 2;
                DefinitionOptions refreshOptions = refresh.options;
                refreshOptions.createdAtStart = createdAtStart;
                refreshOptions.override = override;
                definitions.add(refresh);
                BoolUtils.register(refresh);

                DependencyDefinition repository = new DependencyDefinition(classes.classOf(RepositoryViewModel.class));
                repository.factory = ViewModelFactories.REPOSITORY;
                repository.kind = 2;
                DefinitionOptions repositoryOptions = repository.options;
                repositoryOptions.createdAtStart = createdAtStart;
                repositoryOptions.override = override;
                definitions.add(repository);
                BoolUtils.register(repository);

                DependencyDefinition user = new DependencyDefinition(classes.classOf(UserViewModel.class));
                user.factory = ViewModelFactories.USER;
                user.kind = 2;
                DefinitionOptions userOptions = user.options;
                userOptions.createdAtStart = createdAtStart;
                userOptions.override = override;
                definitions.add(user);
                BoolUtils.register(user);

                // Registered last. With it, each of the fifteen ViewModelFactories constants is
                // registered exactly once.
                DependencyDefinition firmwareStatus = new DependencyDefinition(classes.classOf(FirmwareStatusViewModel.class));
                firmwareStatus.factory = ViewModelFactories.FIRMWARE_STATUS;
                firmwareStatus.kind = 2;
                DefinitionOptions firmwareStatusOptions = firmwareStatus.options;
                firmwareStatusOptions.createdAtStart = createdAtStart;
                firmwareStatusOptions.override = override;
                definitions.add(firmwareStatus);
                BoolUtils.register(firmwareStatus);
                return unit;
            }
            default:
                // Any id other than 0, POLL included, only logs.
                AppLogger.debug("UpdateFirmware: Poll");
                return unit;
        }
    }
}
