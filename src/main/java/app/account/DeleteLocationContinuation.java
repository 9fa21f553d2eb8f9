package app.account;

import app.appliances.BaseEvent;

public final class DeleteLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object L$0;
   public String L$1;
   public BaseEvent L$2;
   public int label;
   public Object result;
   public final FireplaceRepository this$0;

   public DeleteLocationContinuation(FireplaceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters deleteLocation with a null argument; a String and a BaseEvent kept in L$1 and L$2
    * hold its state.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deleteLocation(null, this);
   }
}
