/*
 * Keeps FireplaceRepository.refreshLocation's state while it is suspended: two longs, two ints, a
 * Location, a String and a retrofit2 Response. invokeSuspend stores the delivered result and calls
 * the method again with this object.
 */
package app.account;

import com.pelmevia.intellifire.android.data.Location;

public final class RefreshLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public long J$0;
   public long J$1;
   public Object L$0;
   public Location L$1;
   public String L$2;
   public retrofit2.Response L$3;
   public int I$0;
   public int I$1;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public RefreshLocationContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // Both arguments are null on re-entry; the Location and String kept in L$1 and L$2 are
      // separate from them.
      return this.this$0.refreshLocation((Location)null, (String)null, this);
   }
}
