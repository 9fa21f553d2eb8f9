package app.firmware;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j0_2;
import app.component.Container;
import app.component.ContainerComponent;
import app.core.LazyValue;
import app.coroutines.CoroutineHandle;
import app.jobs.ResultHelper;
import app.messages.TextState;
import app.scope.DependencyScope;
import java.util.Timer;

public final class FirmwareStatusViewModel extends ViewModel implements ContainerComponent {
    public CoroutineHandle updateJob;
    public int attempts;
    public final String serial;
    public final LazyValue accountManager;
    public final j0_2 statusLiveData;
    public final Timer timer;

    public FirmwareStatusViewModel(String serial) {
        super();
        this.serial = serial;
        // The repository is resolved lazily with this view model's parameters.
        h_2 parameters = new h_2(21, this);
        DependencyScope rootScope = com.bumptech.glide.c_2.t().container.rootScope;
        // Id 3 reaches the provider's default branch, so accountManager holds an
        // ApplianceRepository.
        DependencyProvider provider = new DependencyProvider(rootScope, parameters, 3);
        this.accountManager = new LazyValue(provider);
        this.statusLiveData = new j0_2();
        // reset cancels this timer, and a cancelled java.util.Timer rejects any later schedule
        // call.
        this.timer = new Timer();
    }

    /**
     * Cancels the running update and the timer, resets the counter and posts an empty message.
     */
    public static void reset(FirmwareStatusViewModel viewModel) {
        TextState emptyMessage = new TextState();
        emptyMessage.text = "";
        CoroutineHandle job = viewModel.updateJob;
        if (job != null) {
            ResultHelper.cancel(job);
        }
        Timer timer = viewModel.timer;
        timer.cancel();
        timer.purge();
        viewModel.attempts = 0;
        // Posted only after the job and the timer are stopped and the attempts are zeroed.
        viewModel.statusLiveData.i(emptyMessage);
    }

    @Override
    public final Container getContainer() {
        return com.bumptech.glide.c_2.t().container;
    }
}
