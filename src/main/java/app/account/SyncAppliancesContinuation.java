/*
 * Keeps FireplaceRepository.syncAppliances's state while it is suspended. invokeSuspend stores the
 * delivered result and calls the method again with this object, passing its argument as null.
 */
package app.account;

import java.util.Iterator;
import java.util.List;

public final class SyncAppliancesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FireplaceRepository L$0;
   public Object L$1;
   public Object L$2;
   public List L$3;
   /**
    * An Iterator is kept with its List, so a loop over that list can pause at a suspension and go
    * on from the same element.
    */
   public Iterator L$4;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public SyncAppliancesContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncAppliances(null, this);
   }
}
