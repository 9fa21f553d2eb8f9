/*
 * Exposes the current user as observable data: on first active observer it looks up the stored
 * account via the repository's AccountManager and publishes a User from the account name, or null.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import app.appliances.User;

public final class AccountLiveData extends androidx.lifecycle.MutableLiveData<User> {
   /**
    * Set after the first lookup, so later activations keep the published value.
    */
   public boolean loaded;
   public final AccountRepository store;

   public AccountLiveData(AccountRepository store) {
      this.store = store;
   }

   // publishes the signed-in account once, on first activation
   @Override
   protected final void onActive() {
      if (!this.loaded) {
         AccountRepository repository = this.store;
         AccountManager accountManager = (AccountManager)repository.accountManagerLazy.getValue();
         Account account = AccountLookupKt.findStoredAccount(accountManager, repository.getContext());
         if (account != null) {
            String name = account.name;
            this.setValue(new User(name));
         } else {
            this.setValue((User)null);
         }

         this.loaded = true;
      }

   }
}
