package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import app.appliances.AccountSessionManager;

/**
 * Removes the account, then clears session state; b builds a fresh job with the same store and
 * account for each run.
 */
public final class AccountRemovalJob extends k6.g_2 implements p6.c_2 {
   public final Account account;
   public final AccountRepository store;

   public AccountRemovalJob(AccountRepository store, Account account, i6.e_2 completion) {
      super(2, completion);
      this.store = store;
      this.account = account;
   }

   @Override
   public final i6.e_2 b(Object value, i6.e_2 completion) {
      return new AccountRemovalJob(this.store, this.account, completion);
   }

   @Override
   public final Object h(Object result) {
      b3.a_2.T(result);
      ((AccountManager)this.store.accountManagerLazy.getValue()).removeAccountExplicitly(this.account);
      this.store.database.c();
      AccountSessionManager sessionManager = this.store.credentials;
      // Clearing cache and current under the cache lock keeps readers using that lock from seeing
      // one cleared without the other.
      synchronized (sessionManager.cache) {
         sessionManager.cache.clear();
         sessionManager.current = null;
      }
      return e6.n_2.a;
   }

   @Override
   public final Object r(Object scope, Object completion) {
      return ((AccountRemovalJob)this.b(scope, (i6.e_2)completion)).h(e6.n_2.a);
   }
}
