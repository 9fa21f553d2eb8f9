package app.firmware;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;
import app.account.ApplianceRepository;
import app.appliances.DeviceConnection;
import app.component.Container;
import app.component.ContainerComponent;
import app.core.LazyValue;
import app.coroutines.CoroutineHandle;
import app.jobs.ResultHelper;
import app.log.AppLogger;
import app.scope.DependencyScope;
import java.util.List;
import java.util.Timer;

/**
 * Tracks an update for one serial. It starts its poller on construction, and onCleared stops the
 * connection, the update job, the poller and the timer.
 */
public final class FirmwareUpdateViewModel extends ViewModel implements ContainerComponent {
    public boolean cancelled;
    public CoroutineHandle updateJob;
    public final String serial;
    public final LazyValue stateHolder;
    public final j0_2 progress;
    public final j0_2 status;
    public final j0_2 error;
    public final j0_2 message;
    public final j0_2 percent;
    public final Timer timer;
    public final UpdateCountdownTimer poller;
    public final List activeStates;

    public FirmwareUpdateViewModel(String serial) {
        super();
        this.serial = serial;
        // The repository is resolved lazily with this view model's parameters.
        h_2 parameters = new h_2(20, this);
        DependencyScope rootScope = com.bumptech.glide.c_2.t().container.rootScope;
        // Id 2 selects a provider branch, and every branch resolves ApplianceRepository.
        DependencyProvider provider = new DependencyProvider(rootScope, parameters, 2);
        this.stateHolder = new LazyValue(provider);
        this.progress = new j0_2();
        j0_2 statusData = new j0_2();
        // The phase starts as CheckingUpdate and the error starts as null.
        statusData.l(FirmwarePhase.CheckingUpdate);
        this.status = statusData;
        j0_2 errorData = new j0_2();
        errorData.l(null);
        this.error = errorData;
        this.message = new j0_2();
        this.percent = new j0_2();
        this.timer = new Timer();
        this.poller = new UpdateCountdownTimer(this);
        // Downloading, VerifyingAndExpanding and Installing are the phases held as active.
        this.activeStates = com.bumptech.glide.d_2.R(new FirmwarePhase[]{FirmwarePhase.Downloading, FirmwarePhase.VerifyingAndExpanding, FirmwarePhase.Installing});
        this.percent.l(0L);
        // Started only after every field is assigned, because the poller was handed this view
        // model.
        this.poller.start();
    }

    @Override
    public final Container getContainer() {
        return com.bumptech.glide.c_2.t().container;
    }

    @Override
    public final void onCleared() {
        AppLogger.debug("UpdateFirmware:   onCleared");
        AppLogger.debug("UpdateFirmware:  stopManaging");
        DeviceConnection connection = getRepository().connection;
        if (connection != null) {
            connection.close();
        }
        CoroutineHandle job = this.updateJob;
        if (job != null) {
            ResultHelper.cancel(job);
        }
        // Dropped after cancelling, so no reference to the cancelled job is kept.
        this.updateJob = null;
        this.poller.cancel();
        Timer timer = this.timer;
        // cancel discards scheduled tasks and ends the timer thread, then purge removes the
        // cancelled tasks from its queue.
        timer.cancel();
        timer.purge();
    }

    public final ApplianceRepository getRepository() {
        return (ApplianceRepository) this.stateHolder.getValue();
    }
}
