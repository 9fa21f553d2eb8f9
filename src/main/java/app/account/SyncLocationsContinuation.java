/*
 * Keeps FireplaceRepository.syncLocations's state while it is suspended. invokeSuspend stores the
 * delivered result and calls the method again with this object.
 */
package app.account;

public final class SyncLocationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FireplaceRepository L$0;
   /**
    * Three untyped values are kept in L$1 to L$3 beside the repository in L$0.
    */
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public SyncLocationsContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncLocations(this);
   }
}
