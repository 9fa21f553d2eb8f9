package app.account;

public final class SessionStartContinuation extends k6.c_2 {
   public AccountRepository L$0;
   public int label;
   public Object result;
   public final AccountRepository this$0;

   public SessionStartContinuation(AccountRepository repository, i6.e_2 completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters refreshCredentials; besides the result, only the repository in L$0 is kept across
    * the suspension.
    */
   @Override
   public final Object h(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshCredentials(this);
   }
}
