/*
 * Supplies a view model on demand through Kotlin's Function0. invoke either asks Koin, through
 * getSharedViewModel, for a view model tied to a fragment or resolves the instance from a Koin
 * Scope. The fields are set once by one of two constructors and read according to kind: owner
 * holds a Fragment or a Scope, extras holds nothing or a KClass, and parentProducer goes to Koin
 * on both paths.
 */
package app.ui;

import app.firmware.LocalNetworkViewModel;
import app.firmware.UserViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

/**
 * kind decides what invoke returns. Kinds 0 to 14 build a view model through createViewModel. Kind
 * 15, which only the second constructor sets, resolves a value from a Scope.
 */
public final class ViewModelFactory extends Lambda<androidx.lifecycle.ViewModel> implements Function0<androidx.lifecycle.ViewModel> {

    /**
     * The first constructor accepts any int, but only 0 to 14 lead invoke into createViewModel;
     * any other value would make invoke cast the Fragment to Scope and throw.
     */
    public final int kind;
    /**
     * Null for every instance from the first constructor, so createViewModel always hands Koin a
     * null extras producer; for kind 15 it is the KClass to resolve.
     */
    public final Object extras;
    /**
     * A Fragment for kinds 0 to 14 and a Scope for kind 15; each path casts it back to the type it
     * expects.
     */
    public final Object owner;
    /**
     * Handed to Koin unchanged on both paths.
     */
    public final Function0 parentProducer;

    public ViewModelFactory(androidx.fragment.app.Fragment fragment, ViewModelStoreOwnerProvider owner, int kind) {
        // Arity 0 for Kotlin's Lambda base, matching Function0.
        super(0);
        this.kind = kind;
        this.owner = fragment;
        // The ViewModelStoreOwnerProvider is stored in the Function0 field and later passed to
        // Koin as a producer.
        this.parentProducer = owner;
        this.extras = null;
    }

    public ViewModelFactory(Function0 parentProducer, KClass extras, Scope component) {
        super(0);
        // Kind is fixed at 15, so invoke always takes its Scope branch for these instances.
        this.kind = 15;
        this.owner = component;
        this.extras = extras;
        this.parentProducer = parentProducer;
    }

    /**
     * Precondition: owner must be a Fragment. On a kind-15 instance this method reaches the
     * default case and throws ClassCastException when the Scope is cast. The cases differ only in
     * the requested class: 0 to 2 ask for UserViewModel and every other kind asks for
     * LocalNetworkViewModel.
     */
    public final androidx.lifecycle.ViewModel createViewModel() {
        switch (kind) {
            case 0: {
                // Cases 0, 1 and 2 are identical, each requesting a UserViewModel for this
                // fragment.
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(UserViewModel.class), null, parentProducer, extrasProducer);
            }
            case 1: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(UserViewModel.class), null, parentProducer, extrasProducer);
            }
            case 2: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(UserViewModel.class), null, parentProducer, extrasProducer);
            }
            case 3: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                // From case 3 onward the requested class is LocalNetworkViewModel; cases 3 to 13
                // and the default do the same thing.
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 4: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 5: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 6: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 7: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 8: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 9: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 10: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 11: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 12: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            case 13: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
            // Kind 14 lands here because there is no case 14 above, so it also yields a
            // LocalNetworkViewModel.
            default: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
                Function0 extrasProducer = (Function0) extras;
                return (androidx.lifecycle.ViewModel) FragmentExtKt.getSharedViewModel(fragment, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, parentProducer, extrasProducer);
            }
        }
    }

    @Override
    public final androidx.lifecycle.ViewModel invoke() {
        // Example: kind 2 goes through case 2 here into createViewModel case 2 and returns a
        // UserViewModel; kind 14 goes through case 14 into createViewModel's default and returns a
        // LocalNetworkViewModel; kind 15 skips createViewModel entirely.
        switch (kind) {
            case 0:
                return createViewModel();
            case 1:
                return createViewModel();
            case 2:
                return createViewModel();
            case 3:
                return createViewModel();
            case 4:
                return createViewModel();
            case 5:
                return createViewModel();
            case 6:
                return createViewModel();
            case 7:
                return createViewModel();
            case 8:
                return createViewModel();
            case 9:
                return createViewModel();
            case 10:
                return createViewModel();
            case 11:
                return createViewModel();
            case 12:
                return createViewModel();
            case 13:
                return createViewModel();
            case 14:
                return createViewModel();
            default: {
                // Only kind 15 or higher reaches this branch. owner must be a Scope and
                // extras a KClass, as the second constructor sets them.
                Scope component = (Scope) owner;
                // The result is cast to ViewModel, so the class in extras must name a ViewModel
                // type or the cast throws; null fills the qualifier argument of Scope.get.
                return (androidx.lifecycle.ViewModel) component.get((KClass) extras, null, parentProducer);
            }
        }
    }
}
