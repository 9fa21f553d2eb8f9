package app.account;

public final class CheckFirmwareContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean Z$0;
   public ApplianceRepository L$0;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public CheckFirmwareContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * The literal false is passed on every re-entry into checkFirmware; the boolean kept in Z$0 is
    * not that argument.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkFirmware(false, this);
   }
}
