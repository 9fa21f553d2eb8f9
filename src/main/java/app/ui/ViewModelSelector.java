/*
 * Resolves a view model through Koin's LifecycleOwner getViewModel extension, with the class
 * chosen by the id given at construction. As a Kotlin Function0 it can be passed wherever a
 * no-argument producer is expected, and invoke delegates to getViewModel for every id. Each lookup
 * passes the stored owner, the KClass, a null third argument and the stored extrasProducer.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import app.firmware.ApplianceViewModel;
import app.firmware.ApplianceErrorViewModel;
import app.firmware.AuthViewModel;
import app.firmware.FirmwareStatusViewModel;
import app.firmware.FirmwareUpdateViewModel;
import app.firmware.LocalNetworkViewModel;
import app.firmware.LocationListViewModel;
import app.firmware.LocationViewModel;
import app.firmware.ProfileViewModel;
import app.firmware.RepositoryViewModel;
import app.firmware.UserLocationsViewModel;

public final class ViewModelSelector extends Lambda<androidx.lifecycle.ViewModel> implements Function0<androidx.lifecycle.ViewModel> {
    /**
     * Ids 0 to 16 have explicit cases; any other value, negatives included, falls through to
     * LocationListViewModel.
     */
    public final int id;
    public final androidx.lifecycle.LifecycleOwner owner;
    /**
     * Passed through untouched as the last argument of every lookup and never invoked here.
     */
    public final Function0 extrasProducer;

    public ViewModelSelector(androidx.lifecycle.LifecycleOwner owner, Function0 extrasProducer, int id) {
        // Gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.id = id;
        this.owner = owner;
        this.extrasProducer = extrasProducer;
    }

    // Each id resolves a different view model class for the same owner.
    public final androidx.lifecycle.ViewModel getViewModel() {
        int id = this.id;
        Function0 extrasProducer = this.extrasProducer;
        androidx.lifecycle.LifecycleOwner owner = this.owner;
        // Ids are positional and several share a class: 1 and 5 give ApplianceViewModel, 2 and 16
        // ApplianceViewModel2, 4 and 10 LocalNetworkViewModel, 6 and 7 LocationViewModel, 11 and 13
        // AuthViewModel, and 8 and the default give LocationListViewModel. Renumbering a case
        // changes what every caller using that id receives.
        switch (id) {
            case 0:
                // Reflection.getOrCreateKotlinClass wraps the Java class as the KClass that the
                // Koin extension takes.
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(UserLocationsViewModel.class), null, extrasProducer);
            case 1:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(ApplianceViewModel.class), null, extrasProducer);
            case 2:
                // Ids 2 and 16 both resolve ApplianceErrorViewModel.
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(ApplianceErrorViewModel.class), null, extrasProducer);
            case 3:
                // Ids 3 and 9 both resolve RepositoryViewModel.
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(RepositoryViewModel.class), null, extrasProducer);
            case 4:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, extrasProducer);
            case 5:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(ApplianceViewModel.class), null, extrasProducer);
            case 6:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(LocationViewModel.class), null, extrasProducer);
            case 7:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(LocationViewModel.class), null, extrasProducer);
            case 8:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(LocationListViewModel.class), null, extrasProducer);
            case 9:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(RepositoryViewModel.class), null, extrasProducer);
            case 10:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(LocalNetworkViewModel.class), null, extrasProducer);
            case 11:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(AuthViewModel.class), null, extrasProducer);
            case 12:
                // Id 12 alone gives ProfileViewModel, as 0, 14 and 15 alone give
                // UserLocationsViewModel, FirmwareStatusViewModel and FirmwareUpdateViewModel.
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, extrasProducer);
            case 13:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(AuthViewModel.class), null, extrasProducer);
            case 14:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(FirmwareStatusViewModel.class), null, extrasProducer);
            case 15:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(FirmwareUpdateViewModel.class), null, extrasProducer);
            case 16:
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(ApplianceErrorViewModel.class), null, extrasProducer);
            default:
                // For example, id 17 or -1 lands here and yields LocationListViewModel, the same
                // class as id 8.
                return (androidx.lifecycle.ViewModel) LifecycleOwnerExtKt.getViewModel(owner, Reflection.getOrCreateKotlinClass(LocationListViewModel.class), null, extrasProducer);
        }
    }

    @Override
    public final androidx.lifecycle.ViewModel invoke() {
        // Every branch calls getViewModel, so invoke behaves the same for any id, and a new id
        // needs a case only in getViewModel.
        switch (id) {
            case 0:
                return getViewModel();
            case 1:
                return getViewModel();
            case 2:
                return getViewModel();
            case 3:
                return getViewModel();
            case 4:
                return getViewModel();
            case 5:
                return getViewModel();
            case 6:
                return getViewModel();
            case 7:
                return getViewModel();
            case 8:
                return getViewModel();
            case 9:
                return getViewModel();
            case 10:
                return getViewModel();
            case 11:
                return getViewModel();
            case 12:
                return getViewModel();
            case 13:
                return getViewModel();
            case 14:
                return getViewModel();
            case 15:
                return getViewModel();
            case 16:
                return getViewModel();
            default:
                return getViewModel();
        }
    }
}
