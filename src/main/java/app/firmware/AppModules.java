package app.firmware;

import app.module.DependencyModule;

public abstract class AppModules {
    public static final DependencyModule module;

    static {
        ModuleDefinitions definitions = ModuleDefinitions.MODULE;
        DependencyModule firmwareModule = new DependencyModule(false, false);
        // Filled once, when this class is first initialized.
        definitions.call(firmwareModule);
        module = firmwareModule;
    }
}
