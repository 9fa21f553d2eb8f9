/*
 * Coroutine body that signs out: removes the given account from AccountManager, wipes the
 * repository database's tables, then empties the session manager's cached credentials, all in one
 * invokeSuspend call since nothing suspends.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import app.appliances.AccountSessionManager;

public final class AccountRemovalJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final Account account;
   public final AccountRepository store;

   public AccountRemovalJob(AccountRepository store, Account account, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.store = store;
      this.account = account;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new AccountRemovalJob(this.store, this.account, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure the coroutine was resumed with, before anything is deleted.
      kotlin.ResultKt.throwOnFailure(result);
      ((AccountManager)this.store.accountManagerLazy.getValue()).removeAccountExplicitly(this.account);
      this.store.getDatabase().clearAllTables();
      AccountSessionManager sessionManager = this.store.getCredentials();
      // Both resets happen under the cache's lock, so code locking the same object never sees one
      // without the other.
      synchronized (sessionManager.cache) {
         sessionManager.cache.clear();
         sessionManager.current = null;
      }
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AccountRemovalJob)this.create(scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }
}
