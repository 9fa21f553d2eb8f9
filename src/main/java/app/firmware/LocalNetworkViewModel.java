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

    // The appliance's name.
    public String password;

    public final MutableLiveData<BaseEvent> isDiscoveringAppliances;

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
        MutableLiveData<BaseEvent> locationsData = new MutableLiveData<>();
        locationsData.setValue(null);
        this.configurationState = locationsData;
        MutableLiveData<BaseEvent> serialData = new MutableLiveData<>();
        serialData.setValue(null);
        this.saveEvent = serialData;
        MutableLiveData<List<String>> passwordData = new MutableLiveData<>();
        passwordData.setValue(null);
        this.foundNetworks = passwordData;
        this.isDiscoveringAppliances = new MutableLiveData<>();
        this.resultLiveData = new MutableLiveData();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.get().getKoin();
    }

    /**
     * statusLiveData receives null, any previous job is cancelled, and then it receives a new
     * EmptyEvent. A repeated call therefore leaves at most one load running.
     */
    // The Wi-Fi step's Refresh button.
    public final void scanNetworks() {
        searchForSsids();
    }

    public final void searchForSsids() {
        this.isDiscoveringAppliances.setValue(null);
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.isDiscoveringAppliances.setValue(new EmptyEvent());
        // The new job is stored in saveJob, so the next call cancels it. loadJob is not touched
        // here.
        this.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WifiSearchJob(this, null));
    }
}
