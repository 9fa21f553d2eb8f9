package app.firmware;

import app.account.AccountRepository;
import q4.Checks;

public final class UserViewModel extends androidx.lifecycle.z0_2 {

    public final AccountRepository userRepository;

    public final androidx.lifecycle.j0_2 userLiveData;

    /**
     * Fails fast on a null repository. userLiveData is created empty.
     */
    public UserViewModel(AccountRepository accountRepository) {
        super();
        Checks.checkNotNullParam(accountRepository, "userRepository");
        this.userRepository = accountRepository;
        this.userLiveData = new androidx.lifecycle.j0_2();
    }
}
