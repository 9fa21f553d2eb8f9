package app.account;

import com.pelmevia.intellifire.android.data.Appliance;

/**
 * Carries removeAppliance's saved values across suspensions: an appliance in L$1 and an untyped
 * value in L$0.
 */
public final class RemoveApplianceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object L$0;
   public Appliance L$1;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public RemoveApplianceContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.removeAppliance(this);
   }
}
