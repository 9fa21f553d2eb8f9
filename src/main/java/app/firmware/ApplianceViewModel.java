package app.firmware;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.pelmevia.intellifire.android.data.Appliance;

import app.account.ApplianceRepository;
import app.account.StoreHolder;
import app.appliances.DeviceConnection;
import app.appliances.EmptyEvent;
import app.appliances.TemperatureUnitLiveData;
import app.ui.Brand;
import app.ui.LiveDataObserver;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import viewmodel.OneTimeObserver;

import java.util.concurrent.TimeUnit;

/**
 * The repository is built lazily from the same container that getContainer returns, and is keyed
 * by the serial passed in.
 */
public final class ApplianceViewModel extends ViewModel implements KoinComponent {

    public final Lazy<ApplianceRepository> repositoryLazy;
    public final Handler handler;
    public final int staleAfterSeconds;

    // Raised once when the appliance starts its pre-purge
    public final OneTimeObserver connectingEvent = new OneTimeObserver();

    // Results of the flame on/off, light and fan commands
    public final MutableLiveData statusLiveData;

    // Results of the thermostat commands
    public final MutableLiveData state;

    // Result of the brand change
    public final MutableLiveData brandResult;

    // Result of the rename
    public final MutableLiveData renameResult;

    // Result of the removal
    public final MutableLiveData deleteResult;

    // Result of the timer commands
    public final MutableLiveData timerResult;

    // Whether the review prompt is due
    public final MutableLiveData reviewPrompt;

    // Power-vent info, raised when the flame is switched on during pre-purge
    public final OneTimeObserver applianceEvents = new OneTimeObserver();

    // false asks for the heater-disabled dialog; the dialog sets it back to true
    public final MutableLiveData heaterDialogShown;

    public final TemperatureUnitLiveData temperatureUnit;

    public final OneTimeObserver errorEvent = new OneTimeObserver();

    // Result of the pilot command
    public final MutableLiveData pilotResult = new MutableLiveData();

    // Result of the SLE power level command, and the level sent
    public final MutableLiveData powerLevelState = new MutableLiveData();
    public int powerLevel;

    // ValueEvent of the update check: true/false = update offered, null = no update button
    public final MutableLiveData firmwareCheck = new MutableLiveData();

    // Sync loop events; an ErrorEvent marks the appliance offline
    public final MutableLiveData commandResult = new MutableLiveData();

    public final MutableLiveData pendingState = new MutableLiveData();
    public boolean hasPendingState;

    public Appliance selectedAppliance;

    public Job refreshJob;

    public boolean resendPending;

    public int selectedFlameHeight;

    public int previousFlameHeight;

    // First remaining time of a running timer (SLE progress bar)
    public int timerTotal;

    public boolean isConnecting;

    public int pollCount;

    public int refreshCount;

    public long lastUpdateTime;
    public final LiveDataObserver statusObserver;

    /**
     * The Handler is created here with no Looper argument, so this constructor must run on a
     * thread that has a Looper.
     */
    public ApplianceViewModel(String serial, StoreHolder settingsRepository) {
        super();
        Intrinsics.checkNotNullParameter(serial, "serial");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.repositoryLazy = LazyKt.lazy(() -> getKoin().get(Reflection.getOrCreateKotlinClass(ApplianceRepository.class), null, () -> DefinitionParametersKt.parametersOf(serial)));
        this.statusLiveData = new MutableLiveData();
        this.state = new MutableLiveData();
        this.brandResult = new MutableLiveData();
        this.renameResult = new MutableLiveData();
        this.deleteResult = new MutableLiveData();
        this.timerResult = new MutableLiveData();
        this.reviewPrompt = new MutableLiveData();
        MutableLiveData busyData = new MutableLiveData();
        busyData.setValue(true);
        this.heaterDialogShown = busyData;
        this.temperatureUnit = settingsRepository.store;
        this.handler = new Handler();
        this.staleAfterSeconds = 8;
        this.statusObserver = new LiveDataObserver(14, this);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.get().getKoin();
    }

    @Override
    protected final void onCleared() {
        release();
    }

    // Runs a job's suspend body in this view model's scope
    private Job launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    // One stream per view model, so release() removes statusObserver from the stream it was added to
    private LiveData<Appliance> statusStream;

    public final LiveData<Appliance> getStatusFlow() {
        if (this.statusStream == null) {
            this.statusStream = observeStatus();
        }
        return this.statusStream;
    }

    private LiveData<Appliance> observeStatus() {
        return getRepository().observeBySerial();
    }

    /**
     * The first call creates the repository. Calling release before any other access therefore
     * creates it only to close it.
     */
    public final ApplianceRepository getRepository() {
        return this.repositoryLazy.getValue();
    }

    /**
     * lastUpdateTime is compared against the current time in epoch seconds, and 0 means never
     * updated, so 0 always counts as stale. For example, a stored 1000 and a current time of 1008
     * gives 8 >= 8, which is stale.
     */
    public final boolean isUpdateStale() {
        long lastUpdate = this.lastUpdateTime;
        return lastUpdate == 0 ? true : (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - this.lastUpdateTime) >= ((long) this.staleAfterSeconds);
    }

    public final void startRefresh(int type) {
        // refreshEvent is raised only for a nonzero type while a connection is in progress. Type 0
        // never raises it.
        if (type != 0 && this.isConnecting) {
            this.applianceEvents.setValue(null);
        }
        this.statusLiveData.setValue(new EmptyEvent());
        launch((scope, cont) -> new SetPowerJob(this, type).execute(cont));
    }

    // Flame toggle: 1 on, 0 off
    public final void updateOption(int option) {
        startRefresh(option);
    }

    public final void setPilotFlameOn(boolean on) {
        updateOption(on ? 1 : 0);
    }

    public final void setHeaterOn(boolean on) {
        updateLevel(on ? 1 : 0);
    }

    // SLE heater power level
    public final void updateLevel(int level) {
        this.powerLevelState.setValue(new EmptyEvent());
        launch((scope, cont) -> new SetPowerLevelAction(this, level).run(cont));
    }

    public final void setThermostat(boolean on) {
        this.state.setValue(new EmptyEvent());
        launch((scope, cont) -> new SetThermostatAction(this, on).run(cont));
    }

    // Thermostat set point in hundredths of a degree Celsius
    public final void setSetpoint(int setPoint) {
        this.state.setValue(new EmptyEvent());
        launch((scope, cont) -> new SetPointAction(this, setPoint).run(cont));
    }

    public final void updateBrand(Brand brand) {
        this.brandResult.setValue(new EmptyEvent());
        launch((scope, cont) -> new SetBrandJob(this, brand).execute(cont));
    }

    public final void renameAppliance(String name) {
        this.renameResult.setValue(new EmptyEvent());
        launch((scope, cont) -> new RenameApplianceJob(this, name).execute(cont));
    }

    public final void deleteAppliance() {
        this.deleteResult.setValue(new EmptyEvent());
        launch((scope, cont) -> new StatusCollector(this).collect(cont));
    }

    public final void setFlameHeight(int height) {
        // The height is stored even when it is outside 0..4, but only 0..4 start SetFlameJob.
        boolean valid = height >= 0 && height < 5;
        this.selectedFlameHeight = height;
        if (valid) {
            launch((scope, cont) -> new SetFlameJob(this, height).execute(cont));
            // The flag makes sure the delayed 2.5 s callback is posted once per instance, however
            // many times the height changes.
            if (!this.resendPending) {
                this.resendPending = true;
                this.handler.postDelayed(() -> {
                    // Sends the last chosen height once more, then allows the next follow-up
                    this.resendPending = false;
                    launch((scope, cont) -> new ResendFlameJob(this).execute(cont));
                }, 2500L);
            }
        }
    }

    /**
     * cancelLiveData is updated before the connection, job and observer are torn down.
     * removeCallbacksAndMessages(null) then drops every pending handler post, including the
     * delayed resend.
     */
    public final void release() {
        this.commandResult.setValue(null);
        ApplianceRepository repository = getRepository();
        DeviceConnection connection = repository.getNetworkMonitor();
        if (connection != null) {
            connection.close();
        }
        Job refreshJob = this.refreshJob;
        if (refreshJob != null) {
            refreshJob.cancel(null);
        }
        this.refreshJob = null;
        LiveDataObserver statusObserver = this.statusObserver;
        getStatusFlow().removeObserver(statusObserver);
        this.handler.removeCallbacksAndMessages(null);
    }
}
