package app.account;

public final class SetPilotContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean Z$0;
   public ApplianceRepository L$0;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public SetPilotContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters setPilot with a fixed false; the boolean stored in Z$0 and the repository in L$0
    * travel here.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setPilot(false, this);
   }
}
