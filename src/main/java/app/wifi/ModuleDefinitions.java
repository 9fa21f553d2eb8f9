/*
 * Koin factory lambdas for the two Wi-Fi singletons: kind 0 builds a WifiConnector and any other
 * kind a WifiScanner, each from the Context resolved in the scope Koin passes in. WifiModule
 * attaches connectorFactory and scannerFactory to its definitions, and Koin calls them with the
 * scope and the definition parameters, which are checked but unused.
 */
package app.wifi;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleDefinitions extends Lambda implements Function2 {
    public static final ModuleDefinitions connectorFactory = new ModuleDefinitions(0);
    public static final ModuleDefinitions scannerFactory = new ModuleDefinitions(1);

    public final int kind;

    public ModuleDefinitions(int kind) {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object params) {
        switch (kind) {
            case 0: {
                Scope scope2 = (Scope) scope;
                DefinitionParameters it = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(scope2, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // Resolves Context by type with no qualifier or parameters, so the container must
                // define a Context.
                return new WifiConnector((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            default: {
                Scope scope2 = (Scope) scope;
                DefinitionParameters it = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(scope2, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new WifiScanner((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
        }
    }
}
