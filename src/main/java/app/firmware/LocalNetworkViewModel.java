package app.firmware;

import com.pelmevia.intellifire.android.data.Location;

import app.account.FireplaceRepository;
import app.appliances.AccountSessionManager;
import app.appliances.EmptyEvent;
import app.appliances.WifiSetupApi;
import app.ui.Brand;
import b3.ResultHelper;
import q4.Checks;
import w6.CursorColumns;

public final class LocalNetworkViewModel extends androidx.lifecycle.z0_2 implements ca.ContainerComponent {

    public final AccountSessionManager credentialsStore;

    public final WifiSetupApi localNetworkRetrofit;

    public final FireplaceRepository locationsRepository;

    public f9.BackgroundJob loadJob;

    public Location selectedLocation;

    public Brand localCredentials;

    public f9.BackgroundJob saveJob;

    public final androidx.lifecycle.j0_2 locationsLiveData;

    public final androidx.lifecycle.j0_2 serialLiveData;

    public final androidx.lifecycle.j0_2 passwordLiveData;

    public String serialNumber;

    public String password;

    public final androidx.lifecycle.j0_2 statusLiveData;

    public final androidx.lifecycle.j0_2 resultLiveData;

    /**
     * All three dependencies must be non-null.
     */
    public LocalNetworkViewModel(AccountSessionManager accountSessionManager, WifiSetupApi wifiSetupApi, FireplaceRepository fireplaceRepository) {
        super();
        Checks.checkNotNullParam(accountSessionManager, "credentialsStore");
        Checks.checkNotNullParam(wifiSetupApi, "localNetworkRetrofit");
        Checks.checkNotNullParam(fireplaceRepository, "locationsRepository");
        this.credentialsStore = accountSessionManager;
        this.localNetworkRetrofit = wifiSetupApi;
        this.locationsRepository = fireplaceRepository;
        // The three input live datas receive null at construction, while the status and result
        // live datas do not.
        androidx.lifecycle.j0_2 locationsData = new androidx.lifecycle.j0_2();
        locationsData.l(null);
        this.locationsLiveData = locationsData;
        androidx.lifecycle.j0_2 serialData = new androidx.lifecycle.j0_2();
        serialData.l(null);
        this.serialLiveData = serialData;
        androidx.lifecycle.j0_2 passwordData = new androidx.lifecycle.j0_2();
        passwordData.l(null);
        this.passwordLiveData = passwordData;
        this.statusLiveData = new androidx.lifecycle.j0_2();
        this.resultLiveData = new androidx.lifecycle.j0_2();
    }

    @Override
    public final ca.DependencyContainer getContainer() {
        return com.bumptech.glide.c_2.t().a;
    }

    /**
     * statusLiveData receives null, any previous job is cancelled, and then it receives a new
     * EmptyEvent. A repeated call therefore leaves at most one load running.
     */
    public final void loadLocations() {
        this.statusLiveData.l(null);
        f9.BackgroundJob job = this.saveJob;
        if (job != null) {
            ResultHelper.cancel(job);
        }
        this.statusLiveData.l(new EmptyEvent());
        // The new job is stored in saveJob, so the next call cancels it. loadJob is not touched
        // here.
        this.saveJob = com.bumptech.glide.c_2.P(CursorColumns.scopeOf(this), null, new LoadLocationsJob(this, null), 3);
    }
}
