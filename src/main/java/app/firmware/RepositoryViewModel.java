/*
 * Holds an account repository, the session-state LiveData it returns at construction, and a
 * mutable event state for the screen to observe.
 */
package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.account.AccountLiveData;
import app.account.AccountRepository;
import app.appliances.BaseEvent;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryViewModel extends ViewModel {

    public final AccountRepository repository;

    public final AccountLiveData accountLiveData;

    public final MutableLiveData<BaseEvent> state;

    public RepositoryViewModel(AccountRepository accountRepository) {
        super();
        Intrinsics.checkNotNullParameter(accountRepository, "repository");
        this.repository = accountRepository;
        // Read once here; later session changes reach observers through this LiveData rather than
        // through another repository call.
        this.accountLiveData = accountRepository.getSessionState();
        this.state = new MutableLiveData<>();
    }
}
