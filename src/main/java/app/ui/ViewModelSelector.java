package app.ui;

import app.common.ViewModelResolver;
import app.firmware.ApplianceStateViewModel;
import app.firmware.ApplianceViewModel;
import app.firmware.AuthViewModel;
import app.firmware.ConnectivityViewModel;
import app.firmware.DeviceViewModel;
import app.firmware.FirmwareStatusViewModel;
import app.firmware.FirmwareUpdateViewModel;
import app.firmware.LocationListViewModel;
import app.firmware.LocationViewModel;
import app.firmware.NotificationsViewModel;
import app.firmware.RepositoryViewModel;
import app.firmware.UserLocationsViewModel;

/**
 * Lazy producer of a view model. The id picks the class, and every branch resolves it against the
 * same owner and extrasProducer.
 */
public final class ViewModelSelector extends q6.k_2 implements p6.a_2 {
    public final int id;
    public final androidx.lifecycle.x_2 owner;
    public final p6.a_2 extrasProducer;

    public ViewModelSelector(androidx.lifecycle.x_2 owner, p6.a_2 extrasProducer, int id) {
        super(0);
        this.id = id;
        this.owner = owner;
        this.extrasProducer = extrasProducer;
    }

    // Each id resolves a different view model class for the same owner.
    public final androidx.lifecycle.z0_2 getViewModel() {
        int id = this.id;
        p6.a_2 extrasProducer = this.extrasProducer;
        androidx.lifecycle.x_2 owner = this.owner;
        // Ids are positional and several share a class: 1 and 5 give ApplianceViewModel, 2 and 16
        // ApplianceStateViewModel, 4 and 10 DeviceViewModel, 6 and 7 LocationViewModel, 11 and 13
        // AuthViewModel, and 8 and the default give LocationListViewModel. Renumbering a case
        // changes what every caller using that id receives.
        switch (id) {
            case 0:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(UserLocationsViewModel.class), extrasProducer);
            case 1:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(ApplianceViewModel.class), extrasProducer);
            case 2:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(ApplianceStateViewModel.class), extrasProducer);
            case 3:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(RepositoryViewModel.class), extrasProducer);
            case 4:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(DeviceViewModel.class), extrasProducer);
            case 5:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(ApplianceViewModel.class), extrasProducer);
            case 6:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(LocationViewModel.class), extrasProducer);
            case 7:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(LocationViewModel.class), extrasProducer);
            case 8:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(LocationListViewModel.class), extrasProducer);
            case 9:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(ConnectivityViewModel.class), extrasProducer);
            case 10:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(DeviceViewModel.class), extrasProducer);
            case 11:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(AuthViewModel.class), extrasProducer);
            case 12:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(NotificationsViewModel.class), extrasProducer);
            case 13:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(AuthViewModel.class), extrasProducer);
            case 14:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(FirmwareStatusViewModel.class), extrasProducer);
            case 15:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(FirmwareUpdateViewModel.class), extrasProducer);
            case 16:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(ApplianceStateViewModel.class), extrasProducer);
            // Any id outside 0 to 16, negative ones included, resolves LocationListViewModel
            // instead of failing.
            default:
                return ViewModelResolver.resolveViewModel(owner, q6.u_2.a.b(LocationListViewModel.class), extrasProducer);
        }
    }

    /**
     * Every branch returns getViewModel(), so the result depends only on the switch there. A new
     * id needs a case in getViewModel, not here.
     */
    @Override
    public final Object i() {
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
