/*
 * Keeps FireplaceRepository.updateWeather's state while it is suspended. invokeSuspend stores the
 * delivered result and calls the method again with this object.
 */
package app.account;

import app.appliances.ContentEvent;
import com.pelmevia.intellifire.android.data.Location;

public final class UpdateWeatherContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object L$0;
   public Location L$1;
   public ContentEvent L$2;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public UpdateWeatherContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // The Location argument is null on re-entry; a Location and a ContentEvent are kept in L$1
      // and L$2.
      return this.this$0.updateWeather((Location)null, this);
   }
}
