/*
 * Builds a single Koin module when the class loads, filling a fresh Module through
 * ModuleDefinitions.MODULE and publishing it as module.
 */
package app.firmware;

import org.koin.core.module.Module;

public abstract class AppModules {
    public static final Module module;

    static {
        ModuleDefinitions definitions = ModuleDefinitions.MODULE;
        Module firmwareModule = new Module(false, false);
        definitions.invoke(firmwareModule);
        module = firmwareModule;
    }
}
