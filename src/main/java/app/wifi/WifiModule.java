package app.wifi;

import app.support.Reflection;

import definitions.DefinitionBuilder;
import definitions.Options;

import modules.Module;

/**
 * Declares WifiConnector and WifiScanner with identical builder settings, each backed by its
 * ModuleDefinitions factory.
 */
public abstract class WifiModule {
    public static final Module module;

    static {
        Module wifiModule = new Module(false, false);

        ModuleDefinitions connectorFactory = ModuleDefinitions.connectorFactory;
        DefinitionBuilder singleBuilder = new DefinitionBuilder(Reflection.factory.getOrCreateKotlinClass(WifiConnector.class));
        singleBuilder.definition = connectorFactory;
        singleBuilder.kind = 1;
        wifiModule.declare(singleBuilder, new Options(false, false));

        ModuleDefinitions scannerFactory = ModuleDefinitions.scannerFactory;
        DefinitionBuilder scannerBuilder = new DefinitionBuilder(Reflection.factory.getOrCreateKotlinClass(WifiScanner.class));
        scannerBuilder.definition = scannerFactory;
        scannerBuilder.kind = 1;
        wifiModule.declare(scannerBuilder, new Options(false, false));

        // Assigned last, so module is only published once both definitions are declared.
        module = wifiModule;
    }
}
