/*
 * Keeps FireplaceRepository.registerLocation's state while it is suspended: two longs, four
 * Strings, a Location and one untyped value. invokeSuspend stores the delivered result and calls
 * the method again with this object.
 */
package app.account;

import com.pelmevia.intellifire.android.data.Location;

public final class RegisterLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public long J$0;
   public long J$1;
   public Object L$0;
   public String L$1;
   public String L$2;
   public String L$3;
   public String L$4;
   public Location L$5;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public RegisterLocationContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // All four arguments are null on re-entry; the Strings in L$1 to L$4 are separate from them.
      return this.this$0.registerLocation(null, null, null, null, this);
   }
}
