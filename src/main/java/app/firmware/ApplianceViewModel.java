package app.firmware;

import android.os.Handler;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.z0_2;

import com.pelmevia.intellifire.android.data.Appliance;

import app.account.ApplianceRepository;
import app.account.StoreHolder;
import app.appliances.DeviceConnection;
import app.appliances.EmptyEvent;
import app.appliances.TemperatureUnitLiveData;
import app.ui.LiveDataObserver;
import b3.ResultHelper;
import e6.LazyValue;
import q4.Checks;
import w5.SingleLiveEvent;
import w6.CursorColumns;
import z0.FlowData;

import java.util.concurrent.TimeUnit;

/**
 * The repository is built lazily from the same container that getContainer returns, and is keyed
 * by the serial passed in.
 */
public final class ApplianceViewModel extends z0_2 implements ca.ContainerComponent {

    public final LazyValue repositoryLazy;
    public final Handler handler;
    public final int staleAfterSeconds;

    public final SingleLiveEvent statusEvent = new SingleLiveEvent();

    public final j0_2 stateLiveData;

    public final j0_2 errorLiveData;

    public final j0_2 progressLiveData;

    public final j0_2 percentLiveData;

    public final j0_2 cancelLiveData;

    public final j0_2 timerLiveData;

    public final j0_2 ratingLiveData;

    public final SingleLiveEvent refreshEvent = new SingleLiveEvent();

    public final j0_2 busyLiveData;

    public final TemperatureUnitLiveData temperatureUnit;

    public final SingleLiveEvent errorEvent = new SingleLiveEvent();

    public Appliance selectedAppliance;

    public f9.BackgroundJob refreshJob;

    public boolean pollingStarted;

    public int selectedMode;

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
        Checks.checkNotNullParam(serial, "serial");
        Checks.checkNotNullParam(settingsRepository, "settingsRepository");
        this.repositoryLazy = new LazyValue(new DependencyProvider(com.bumptech.glide.c_2.t().a.scope, new StringParserFunction(serial, 1), 1));
        j0_2 stateData = new j0_2();
        this.stateLiveData = stateData;
        j0_2 errorData = new j0_2();
        this.errorLiveData = errorData;
        j0_2 progressData = new j0_2();
        this.progressLiveData = progressData;
        j0_2 percentData = new j0_2();
        this.percentLiveData = percentData;
        j0_2 cancelData = new j0_2();
        this.cancelLiveData = cancelData;
        j0_2 timerData = new j0_2();
        this.timerLiveData = timerData;
        j0_2 ratingData = new j0_2();
        this.ratingLiveData = ratingData;
        j0_2 busyData = new j0_2();
        busyData.l(true);
        this.busyLiveData = busyData;
        this.temperatureUnit = settingsRepository.store;
        this.handler = new Handler();
        this.staleAfterSeconds = 8;
        this.statusObserver = new LiveDataObserver(14, this);
    }

    @Override
    public final ca.DependencyContainer getContainer() {
        return com.bumptech.glide.c_2.t().a;
    }

    @Override
    public final void c() {
        release();
    }

    public final FlowData getStatusFlow() {
        ApplianceRepository applianceState = getApplianceState();
        return applianceState.observeBySerial();
    }

    /**
     * The first call creates the repository. Calling release before any other access therefore
     * creates it only to close it.
     */
    public final ApplianceRepository getApplianceState() {
        return (ApplianceRepository) this.repositoryLazy.getValue();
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
            this.refreshEvent.l(null);
        }
        this.stateLiveData.l(new EmptyEvent());
        com.bumptech.glide.c_2.P(CursorColumns.scopeOf(this), null, new FetchApplianceStatusJob(this, type, null), 3);
    }

    public final void setPollingMode(int mode) {
        // The mode is stored even when it is outside 0..4, but only 0..4 start ApplySettingJob.
        boolean valid = mode >= 0 && mode < 5;
        this.selectedMode = mode;
        if (valid) {
            com.bumptech.glide.c_2.P(CursorColumns.scopeOf(this), null, new ApplySettingJob(this, mode, null), 3);
            // The flag makes sure the delayed 2.5 s callback is posted once per instance, however
            // many times the mode changes.
            if (!this.pollingStarted) {
                this.pollingStarted = true;
                this.handler.postDelayed(new androidx.activity.b_2(10, this), 2500L);
            }
        }
    }

    /**
     * cancelLiveData is updated before the connection, job and observer are torn down.
     * removeCallbacksAndMessages(null) then drops every pending handler post, including the
     * polling one.
     */
    public final void release() {
        this.cancelLiveData.l(null);
        ApplianceRepository repository = getApplianceState();
        DeviceConnection connection = repository.networkMonitor;
        if (connection != null) {
            connection.close();
        }
        f9.BackgroundJob refreshJob = this.refreshJob;
        if (refreshJob != null) {
            ResultHelper.cancel(refreshJob);
        }
        this.refreshJob = null;
        LiveDataObserver statusObserver = this.statusObserver;
        getStatusFlow().removeObserver(statusObserver);
        this.handler.removeCallbacksAndMessages(null);
    }
}
