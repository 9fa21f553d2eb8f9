/*
 * Resolves a dependency from the Koin container reachable through the given Android component
 * callbacks, as a no-argument Kotlin function meant for lazy use. The kind fixed at construction
 * picks the class, and every call to invoke asks Koin again, since this class stores no result.
 */
package app.ui;

import android.content.ComponentCallbacks;

import app.account.FireplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import app.wifi.WifiConnector;
import app.wifi.WifiScanner;

// Lazily resolves a dependency; kind selects which one.
public final class KoinLazyInjector extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final ComponentCallbacks callbacks;

    public KoinLazyInjector(ComponentCallbacks callbacks, int kind) {
        // The value passed to Lambda is its arity: invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ComponentCallbacks callbacks = this.callbacks;
        // Kinds 0, 1 and 3 all ask for WifiConnector, 2 asks for WifiScanner and any other value
        // asks for FireplaceRepository; the two nulls mean no qualifier and no parameters.
        switch (kind) {
            case 0:
                return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(WifiConnector.class), null, null);
            case 1:
                return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(WifiConnector.class), null, null);
            case 2:
                return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(WifiScanner.class), null, null);
            case 3:
                return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(WifiConnector.class), null, null);
            default:
                return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(FireplaceRepository.class), null, null);
        }
    }
}
