package app.ui;

import android.content.ComponentCallbacks;

import app.account.FireplaceRepository;
import app.di.Injection;
import app.functions.Function0;
import app.support.Lambda;
import app.support.Reflection;
import app.wifi.WifiConnector;
import app.wifi.WifiScanner;

// Lazily resolves a dependency; kind selects which one.
public final class KoinLazyInjector extends Lambda implements Function0 {
    public final int kind;
    public final ComponentCallbacks callbacks;

    public KoinLazyInjector(ComponentCallbacks callbacks, int kind) {
        super(0);
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ComponentCallbacks callbacks = this.callbacks;
        // Kinds 0, 1 and 3 all resolve WifiConnector, 2 resolves WifiScanner, and any other value
        // resolves FireplaceRepository. Each invoke asks the scope again; nothing is cached in
        // this class.
        switch (kind) {
            case 0:
                return Injection.from(callbacks).scope.get(null, Reflection.factory.getOrCreateKotlinClass(WifiConnector.class));
            case 1:
                return Injection.from(callbacks).scope.get(null, Reflection.factory.getOrCreateKotlinClass(WifiConnector.class));
            case 2:
                return Injection.from(callbacks).scope.get(null, Reflection.factory.getOrCreateKotlinClass(WifiScanner.class));
            case 3:
                return Injection.from(callbacks).scope.get(null, Reflection.factory.getOrCreateKotlinClass(WifiConnector.class));
            default:
                return Injection.from(callbacks).scope.get(null, Reflection.factory.getOrCreateKotlinClass(FireplaceRepository.class));
        }
    }
}
