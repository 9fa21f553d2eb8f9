package app.account;

public final class RequestPasswordResetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final AccountRepository this$0;

   public RequestPasswordResetContinuation(AccountRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters requestPasswordReset with a null argument; no locals are kept here, only the result and
    * label.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestPasswordReset(null, this);
   }
}
