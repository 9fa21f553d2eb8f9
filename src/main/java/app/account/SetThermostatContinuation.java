package app.account;

public final class SetThermostatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean Z$0;
   public ApplianceRepository L$0;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public SetThermostatContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters setThermostat with a fixed false; the boolean in Z$0 is what is held across the
    * suspension, not that argument.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setThermostat(false, this);
   }
}
