package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.pelmevia.intellifire.android.data.Location;

import java.util.List;

import app.account.FireplaceRepository;
import app.appliances.AccountSessionManager;
import app.appliances.BaseEvent;
import app.appliances.EmptyEvent;
import app.appliances.WifiSetupApi;
import app.ui.Brand;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The wizard's one view model, shared by all its steps through the activity.
 */
public final class LocalNetworkViewModel extends androidx.lifecycle.ViewModel implements org.koin.core.KoinComponent {

    public final AccountSessionManager credentialsStore;

    public final WifiSetupApi localNetworkRetrofit;

    public final FireplaceRepository locationsRepository;

    // The configure job (ConfigureApplianceJob).
    public Job loadJob;

    public Location selectedLocation;

    // The brand chosen in the wizard.
    public Brand localCredentials;

    // The Wi-Fi network search (WifiSearchJob).
    public Job searchJob;

    public final MutableLiveData<BaseEvent> configurationState;

    public final MutableLiveData<BaseEvent> saveEvent;

    public final MutableLiveData<List<String>> foundNetworks;

    public String serialNumber;

    public String applianceName;

    public final MutableLiveData<BaseEvent> wifiSearchState;

    public final MutableLiveData resultLiveData;

    /**
     * All three dependencies must be non-null.
     */
    public LocalNetworkViewModel(AccountSessionManager accountSessionManager, WifiSetupApi wifiSetupApi, FireplaceRepository fireplaceRepository) {
        super();
        Intrinsics.checkNotNullParameter(accountSessionManager, "credentialsStore");
        Intrinsics.checkNotNullParameter(wifiSetupApi, "localNetworkRetrofit");
        Intrinsics.checkNotNullParameter(fireplaceRepository, "locationsRepository");
        this.credentialsStore = accountSessionManager;
        this.localNetworkRetrofit = wifiSetupApi;
        this.locationsRepository = fireplaceRepository;
        // The three input live datas receive null at construction, while the status and result
        // live datas do not.
        MutableLiveData<BaseEvent> configurationData = new MutableLiveData<>();
        configurationData.setValue(null);
        this.configurationState = configurationData;
        MutableLiveData<BaseEvent> saveData = new MutableLiveData<>();
        saveData.setValue(null);
        this.saveEvent = saveData;
        MutableLiveData<List<String>> networksData = new MutableLiveData<>();
        networksData.setValue(null);
        this.foundNetworks = networksData;
        this.wifiSearchState = new MutableLiveData<>();
        this.resultLiveData = new MutableLiveData();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.get().getKoin();
    }

    /**
     * wifiSearchState receives null, any previous job is cancelled, and then it receives a new
     * EmptyEvent. A repeated call therefore leaves at most one search running.
     */
    public final void searchForSsids() {
        this.wifiSearchState.setValue(null);
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.wifiSearchState.setValue(new EmptyEvent());
        // The new job is stored in searchJob, so the next call cancels it. loadJob is not touched
        // here.
        this.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WifiSearchJob(this, null));
    }
}
