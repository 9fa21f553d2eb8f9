package app.account;

public final class DeleteAccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountRepository L$0;
   public int label;
   public Object result;
   public final AccountRepository this$0;

   public DeleteAccountContinuation(AccountRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters deleteAccount; besides the result, only the repository in L$0 is kept across
    * the suspension.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deleteAccount(this);
   }
}
