package app.account;

import com.pelmevia.intellifire.android.data.Location;

public final class AddLocationUserContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object L$0;
   public Location L$1;
   public String L$2;
   public int label;
   public Object result;
   public final LocationUsersRepository this$0;

   public AddLocationUserContinuation(LocationUsersRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters addLocationUser with a null location and name; the Location and String it keeps
    * are in L$1 and L$2.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.addLocationUser((Location)null, (String)null, this);
   }
}
