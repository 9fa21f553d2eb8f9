package app.account;

public final class RefreshApplianceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ApplianceRepository L$0;
   public Object L$1;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public RefreshApplianceContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters refreshAppliance, which takes no other argument; the repository in L$0 and one
    * untyped value in L$1 ride along.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshAppliance(this);
   }
}
