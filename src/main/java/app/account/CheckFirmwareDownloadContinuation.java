package app.account;

import java.io.Closeable;

public final class CheckFirmwareDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object L$0;
   public Closeable L$1;
   public int label;
   public Object result;
   public final ApplianceRepository this$0;

   public CheckFirmwareDownloadContinuation(ApplianceRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   /**
    * Re-enters checkFirmwareDownload; a Closeable is kept in L$1, so it stays referenced while that method
    * is suspended.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkFirmwareDownload(this);
   }
}
