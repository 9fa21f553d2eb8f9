/*
 * Drives the progress screen of a firmware update for one serial. The constructor seeds status
 * with CheckingUpdate, error with null and percent with 0, then starts an UpdateCountdownTimer
 * poller. startUpdateIfNeeded schedules one MainThreadDelayTask per active phase on the shared
 * timer. onCleared closes the repository's network monitor and cancels the update job, the poller
 * and the timer. The repository is resolved from Koin on first use.
 */
package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.account.ApplianceRepository;
import app.appliances.BaseEvent;
import app.appliances.DeviceConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.Job;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;
import timber.log.Timber;

public final class FirmwareUpdateViewModel extends ViewModel implements KoinComponent {
    public boolean cancelled;
    public boolean isUpdating;
    public Job updateJob;
    public final String serial;
    public final Lazy stateHolder;
    public final MutableLiveData<BaseEvent> updateDataState;
    public final MutableLiveData<FirmwarePhase> status;
    public final MutableLiveData<BaseEvent> deviceInfoDataState;
    public final MutableLiveData<BaseEvent> error;
    public final MutableLiveData<Boolean> timeLimitReached;
    public final MutableLiveData<Long> percent;
    public final Timer timer;
    public final UpdateCountdownTimer poller;
    public final List activeStates;

    public FirmwareUpdateViewModel(String serial) {
        super();
        this.serial = serial;
        // The repository is resolved lazily with this view model's parameters.
        kotlin.jvm.functions.Function0 parameters = () -> DefinitionParametersKt.parametersOf(serial);
        Scope rootScope = GlobalContext.get().getKoin().getRootScope();
        DependencyProvider provider = new DependencyProvider(rootScope, parameters, 2);
        this.stateHolder = LazyKt.lazy(provider);
        this.updateDataState = new MutableLiveData<>();
        MutableLiveData<FirmwarePhase> statusData = new MutableLiveData<>();
        // setValue must run on the main thread, so this view model has to be constructed there.
        statusData.setValue(FirmwarePhase.CheckingUpdate);
        this.status = statusData;
        MutableLiveData<BaseEvent> errorData = new MutableLiveData<>();
        errorData.setValue(null);
        this.error = errorData;
        // deviceInfoDataState and error are the same LiveData instance, so a value set through
        // either is observed through both.
        this.deviceInfoDataState = errorData;
        this.timeLimitReached = new MutableLiveData<>();
        this.percent = new MutableLiveData<>();
        this.timer = new Timer();
        this.poller = new UpdateCountdownTimer(this);
        // The order of this list sets both the display order and the delay multiplier used in
        // startUpdateIfNeeded.
        this.activeStates = Arrays.asList(new FirmwarePhase[]{FirmwarePhase.Downloading, FirmwarePhase.VerifyingAndExpanding, FirmwarePhase.Installing});
        this.percent.setValue(0L);
        this.poller.start();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.get().getKoin();
    }

    @Override
    public final void onCleared() {
        Timber.d("UpdateFirmware:   onCleared");
        Timber.d("UpdateFirmware:  stopManaging");
        // Calling getRepository here resolves the repository if nothing has used it yet.
        DeviceConnection connection = getRepository().getNetworkMonitor();
        if (connection != null) {
            connection.close();
        }
        Job job = this.updateJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.updateJob = null;
        this.poller.cancel();
        Timer timer = this.timer;
        timer.cancel();
        timer.purge();
    }

    public final ApplianceRepository getRepository() {
        return (ApplianceRepository) this.stateHolder.getValue();
    }

    /** Shows the active phases one after another, 120000 / (phases - 1) ms apart. */
    public final void startUpdateIfNeeded() {
        // FirmwarePhase has at least the four values used in this class, so the divisor is at
        // least 3. With exactly four values, step is 120000 / 3 = 40000 ms.
        long step = 2 * 60 * 1000L / (FirmwarePhase.values().length - 1);
        for (int i = 0; i < this.activeStates.size(); i++) {
            FirmwarePhase phase = (FirmwarePhase) this.activeStates.get(i);
            // Phase i runs after step * i ms: with a 40000 ms step, Downloading runs at 0,
            // VerifyingAndExpanding at 40000 and Installing at 80000. Once onCleared has cancelled
            // the timer, schedule throws IllegalStateException.
            this.timer.schedule(new MainThreadDelayTask(phase, this, new TypeArgumentFunction(i, 0, phase, this)), step * i);
        }
    }
}
