/*
 * Tracks a firmware check and update for one appliance serial and exposes progress through
 * statusLiveData. startUpdate launches VerifyFirmwareJob on the IO dispatcher in the view model
 * scope and keeps that job in updateJob. Timer tasks such as TimeoutTask and TriggerUpdateTask
 * later call the static reset, which cancels that job and the shared timer, zeroes attempts and
 * posts an empty failure. The repository is fetched from Koin on the first getRepository call.
 */
package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.account.ApplianceRepository;
import app.update.UpdateFailure;
import app.update.UpdateState;
import java.util.Timer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;

public final class FirmwareStatusViewModel extends ViewModel implements KoinComponent {
    public Job updateJob;
    /**
     * Cleared to 0 by reset.
     */
    public int attempts;
    public final String serial;
    public final Lazy accountManager;
    public final MutableLiveData<UpdateState> statusLiveData;
    public final Timer timer;

    public FirmwareStatusViewModel(String serial) {
        super();
        this.serial = serial;
        // The repository is resolved lazily with this view model's parameters.
        kotlin.jvm.functions.Function0 parameters = () -> DefinitionParametersKt.parametersOf(serial);
        Scope rootScope = GlobalContext.get().getKoin().getRootScope();
        // Id 3 falls to the default branch of DependencyProvider, which performs the same
        // repository lookup as the other ids.
        DependencyProvider provider = new DependencyProvider(rootScope, parameters, 3);
        this.accountManager = LazyKt.lazy(provider);
        this.statusLiveData = new MutableLiveData<>();
        this.timer = new Timer();
    }

    /**
     * Cancels the running update and the timer, resets the counter and posts an empty message.
     */
    public static void reset(FirmwareStatusViewModel viewModel) {
        UpdateFailure emptyMessage = new UpdateFailure();
        emptyMessage.text = "";
        Job job = viewModel.updateJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // A cancelled Timer accepts no further tasks, and schedule then throws
        // IllegalStateException, so after reset this view model cannot schedule on its timer
        // again.
        Timer timer = viewModel.timer;
        timer.cancel();
        timer.purge();
        viewModel.attempts = 0;
        // postValue rather than setValue, because reset is called from Timer threads by
        // TimeoutTask and TriggerUpdateTask.
        viewModel.statusLiveData.postValue(emptyMessage);
    }

    /** Checks for a new firmware first; TriggerUpdateTask then starts the update or resets. */
    public final void startUpdate() {
        this.updateJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new VerifyFirmwareJob(this).execute(cont));
    }

    public final ApplianceRepository getRepository() {
        return (ApplianceRepository) this.accountManager.getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.get().getKoin();
    }
}
