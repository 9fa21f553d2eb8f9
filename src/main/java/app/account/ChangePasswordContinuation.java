package app.account;

public final class ChangePasswordContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountRepository L$0;
   public Object L$1;
   public int label;
   public Object result;
   public final AccountRepository this$0;

   public ChangePasswordContinuation(AccountRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters changePassword with a null argument; the repository and one untyped value are kept
    * in L$0 and L$1.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.changePassword(null, this);
   }
}
