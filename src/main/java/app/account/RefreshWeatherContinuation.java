/*
 * Keeps FireplaceRepository.refreshWeather's state while it is suspended. invokeSuspend stores the
 * delivered result and calls the method again with this object.
 */
package app.account;

public final class RefreshWeatherContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   /**
    * L$0 keeps the repository and L$1 keeps one untyped value across the suspension.
    */
   public FireplaceRepository L$0;
   public Object L$1;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public RefreshWeatherContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshWeather(this);
   }
}
