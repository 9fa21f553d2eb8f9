/*
 * Keeps ApplianceRepository.shouldShowRating's state while it is suspended. invokeSuspend stores
 * the delivered result and calls the method again with this object.
 */
package app.account;

public final class ShouldShowRatingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ApplianceRepository L$0;
   /**
    * A Kotlin BooleanRef is a mutable boolean holder, so the boolean it holds can still be changed
    * after the suspension.
    */
   public kotlin.jvm.internal.Ref.BooleanRef L$1;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public ShouldShowRatingContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.shouldShowRating(this);
   }
}
