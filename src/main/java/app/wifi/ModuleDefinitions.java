package app.wifi;

import android.content.Context;

import app.support.AbstractFunction;
import app.support.Reflection;

import parameters.FormattedText;

import scopes.Scope;

import functions.Function2;

import runtime.Checks;

/**
 * Koin-style definition factories. Kind 0 builds a WifiConnector and any other kind builds a
 * WifiScanner, each from the Context in the scope.
 */
public final class ModuleDefinitions extends AbstractFunction implements Function2 {
    public static final ModuleDefinitions connectorFactory = new ModuleDefinitions(0);
    public static final ModuleDefinitions scannerFactory = new ModuleDefinitions(1);

    public final int kind;

    public ModuleDefinitions(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object params) {
        switch (kind) {
            case 0: {
                Scope scope2 = (Scope) scope;
                FormattedText it = (FormattedText) params;
                Checks.checkNotNullParameter(scope2, "$this$single");
                Checks.checkNotNullParameter(it, "it");
                // Every call creates a new instance; how often it is called depends on the
                // declaration in WifiModule.
                return new WifiConnector((Context) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(Context.class)));
            }
            default: {
                Scope scope2 = (Scope) scope;
                FormattedText it = (FormattedText) params;
                Checks.checkNotNullParameter(scope2, "$this$single");
                Checks.checkNotNullParameter(it, "it");
                return new WifiScanner((Context) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(Context.class)));
            }
        }
    }
}
