/*
 * Keeps ApplianceRepository.sendWithRetry's state while it is suspended: two Appliances, two
 * single-argument functions, two booleans and one untyped value. invokeSuspend stores the
 * delivered result and calls the method again with this object.
 */
package app.account;

import com.pelmevia.intellifire.android.data.Appliance;

public final class SendWithRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean Z$0;
   public boolean Z$1;
   public Object L$0;
   public Appliance L$1;
   public Appliance L$2;
   public kotlin.jvm.functions.Function1 L$3;
   public kotlin.jvm.functions.Function1 L$4;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public SendWithRetryContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // Every argument is null or false on re-entry; the values kept in the fields are separate
      // from them.
      return this.this$0.sendWithRetry(null, null, false, false, null, null, this);
   }
}
