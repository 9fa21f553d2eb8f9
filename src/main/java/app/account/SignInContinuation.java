/*
 * Keeps AccountRepository.signIn's state while it is suspended. invokeSuspend stores the delivered
 * result and calls the method again with this object.
 */
package app.account;

public final class SignInContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AccountRepository L$0;
   public String L$1;
   public Object L$2;
   public Object L$3;
   public int label;
   public Object result;
   public final AccountRepository this$0;

   public SignInContinuation(AccountRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      // The arguments are null and false on re-entry; the String and two untyped values in L$1 to
      // L$3 are separate.
      return this.this$0.signIn(null, null, false, null, this);
   }
}
