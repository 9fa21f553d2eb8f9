/*
 * Koin module declaring WifiConnector and WifiScanner as single definitions, each built by its
 * ModuleDefinitions lambda with the Context from the container; it is assembled once in the static
 * initializer.
 */
package app.wifi;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

public abstract class WifiModule {
    public static final Module module;

    static {
        Module wifiModule = new Module(false, false);

        ModuleDefinitions connectorFactory = ModuleDefinitions.connectorFactory;
        BeanDefinition singleBuilder = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(WifiConnector.class));
        singleBuilder.setDefinition(connectorFactory);
        singleBuilder.setKind(Kind.Single);
        // The definition and kind are set before declaring, so the module registers a complete
        // single definition.
        wifiModule.declareDefinition(singleBuilder, new Options(false, false));

        ModuleDefinitions scannerFactory = ModuleDefinitions.scannerFactory;
        BeanDefinition scannerBuilder = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(WifiScanner.class));
        scannerBuilder.setDefinition(scannerFactory);
        scannerBuilder.setKind(Kind.Single);
        wifiModule.declareDefinition(scannerBuilder, new Options(false, false));

        // Assigned only after both definitions are declared.
        module = wifiModule;
    }
}
