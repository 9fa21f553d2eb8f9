package app.firmware;

import app.account.AccountLiveData;
import app.account.AccountRepository;
import q4.Checks;

/**
 * accountLiveData is the repository's own sessionState instance, so updates made through the
 * repository are seen here.
 */
public final class RepositoryViewModel extends androidx.lifecycle.z0_2 {

    public final AccountRepository repository;

    public final AccountLiveData accountLiveData;

    public final androidx.lifecycle.j0_2 errorLiveData;

    public RepositoryViewModel(AccountRepository accountRepository) {
        super();
        Checks.checkNotNullParam(accountRepository, "repository");
        this.repository = accountRepository;
        this.accountLiveData = accountRepository.sessionState;
        this.errorLiveData = new androidx.lifecycle.j0_2();
    }
}
