/*
 * Keeps ApplianceRepository.applyDeviceSettings's state while it is suspended. invokeSuspend
 * stores the delivered result and calls the method again with this object.
 */
package app.account;

import app.ui.Brand;

public final class ApplyDeviceSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ApplianceRepository L$0;
   public Brand L$1;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public ApplyDeviceSettingsContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // The Brand argument is null on re-entry; a Brand is kept in L$1 instead.
      return this.this$0.applyDeviceSettings((Brand)null, this);
   }
}
