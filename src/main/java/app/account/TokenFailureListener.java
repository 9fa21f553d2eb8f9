package app.account;

public final class TokenFailureListener implements k3.e_2 {
   public final i6.e_2 cont;
   public final q6.r_2 pending;

   public TokenFailureListener(q6.r_2 pending, i6.l_2 cont) {
      this.pending = pending;
      this.cont = cont;
   }

   /**
    * A failure logs the error and hands null to cont rather than the exception, so the caller sees
    * a missing token.
    */
   @Override
   public final void c(Exception error) {
      Object[] args = new Object[0];
      oa.b_2.c.c(error, "Could not retrieve Firebase token", args);
      q6.r_2 pending = this.pending;
      // resume the waiting caller only once, with no token
      if (!pending.e) {
         pending.e = true;
         this.cont.f(null);
      }

   }
}
