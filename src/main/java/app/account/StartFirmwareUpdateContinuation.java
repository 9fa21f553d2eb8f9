package app.account;

import app.appliances.EmptyEvent;

public final class StartFirmwareUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public EmptyEvent L$0;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public StartFirmwareUpdateContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters startFirmwareUpdate; the only saved value is an EmptyEvent in L$0, beside the
    * repository in this$0.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.startFirmwareUpdate(this);
   }
}
