package app.account;

public final class RemoveLocationUserContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public int label;
   public Object result;
   public final LocationUsersRepository this$0;

   public RemoveLocationUserContinuation(LocationUsersRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters removeLocationUser with two nulls; the three untyped values in L$0 to L$2 hold
    * its state.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.removeLocationUser(null, null, this);
   }
}
