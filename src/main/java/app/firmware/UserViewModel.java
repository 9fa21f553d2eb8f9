/*
 * Holds the account repository and a LiveData for a User that starts with no value; the class
 * itself never sets userLiveData.
 */
package app.firmware;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.account.AccountRepository;
import app.appliances.User;
import kotlin.jvm.internal.Intrinsics;

public final class UserViewModel extends ViewModel {

    public final AccountRepository userRepository;

    public final MutableLiveData<User> userLiveData;

    public UserViewModel(AccountRepository accountRepository) {
        super();
        Intrinsics.checkNotNullParameter(accountRepository, "userRepository");
        this.userRepository = accountRepository;
        this.userLiveData = new MutableLiveData<>();
    }
}
