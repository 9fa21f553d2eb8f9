/*
 * Keeps ApplianceRepository.renameAppliance's state while it is suspended. invokeSuspend stores
 * the delivered result and calls the method again with this object.
 */
package app.account;

public final class RenameApplianceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ApplianceRepository L$0;
   public String L$1;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public RenameApplianceContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // The argument is null on re-entry; a String is kept in L$1 beside the repository in L$0.
      return this.this$0.renameAppliance(null, this);
   }
}
