/*
 * Keeps ApplianceRepository.requestWifiNetwork's state while it is suspended. invokeSuspend stores
 * the delivered result and calls the method again with this object.
 */
package app.account;

public final class RequestWifiNetworkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   /**
    * Apart from the result and label, only the repository is kept across the suspension.
    */
   public ApplianceRepository L$0;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public RequestWifiNetworkContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestWifiNetwork(this);
   }
}
