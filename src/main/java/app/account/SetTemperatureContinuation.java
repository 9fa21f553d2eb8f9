/*
 * Keeps ApplianceRepository.setTemperature's state while it is suspended. invokeSuspend stores the
 * delivered result and calls the method again with this object.
 */
package app.account;

public final class SetTemperatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ApplianceRepository L$0;
   public int I$0;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public SetTemperatureContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // The 0 passed here is not the saved value; the int kept in I$0 is separate from it.
      return this.this$0.setTemperature(0, this);
   }
}
