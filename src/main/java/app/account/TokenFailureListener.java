/*
 * Handles a failed Firebase token task: logs the error and resumes the waiting coroutine with null
 * unless the pending flag says it was already resumed.
 */
package app.account;

public final class TokenFailureListener implements com.google.android.gms.tasks.OnFailureListener {
   public final kotlin.coroutines.Continuation cont;
   public final kotlin.jvm.internal.Ref.BooleanRef pending;

   public TokenFailureListener(kotlin.jvm.internal.Ref.BooleanRef pending, kotlin.coroutines.SafeContinuation cont) {
      this.pending = pending;
      this.cont = cont;
   }

   @Override
   public final void onFailure(Exception error) {
      Object[] args = new Object[0];
      timber.log.Timber.e(error, "Could not retrieve Firebase token", args);
      kotlin.jvm.internal.Ref.BooleanRef pending = this.pending;
      // resume the waiting caller only once, with no token
      if (!pending.element) {
         // Flag is set before resuming so a second callback finds it already handled.
         pending.element = true;
         this.cont.resumeWith(null);
      }

   }
}
