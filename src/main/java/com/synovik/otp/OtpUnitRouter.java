/*
 * Runs one of eight no-argument handlers chosen by id, each given the captured Function1 callback.
 */
package com.synovik.otp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared no-argument lambda that reports to a Function1 callback; id selects the handler.
public final class OtpUnitRouter implements Function0 {
   public final int id;
   public final Function1 callback;

   /**
    * The callback comes first and id second, the reverse of OtpThunkRouter's constructor.
    */
   public OtpUnitRouter(Function1 callback, int id) {
      this.id = id;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Ids 7 and above, and negative ones, go to sendCaptchaReset. Nothing here is cast, so no id
      // fails on type.
      switch (this.id) {
         case 0:
            return OTPScreenKt$OTPScreen$22.sendSubmitIntent(this.callback);
         case 1:
            return OTPScreenKt$OTPScreen$22.sendResendIntent(this.callback);
         case 2:
            return OTPScreenKt$OTPScreen$24.sendConfirmIntent(this.callback);
         case 3:
            return OTPScreenKt$OTPScreen$24.sendCancelIntent(this.callback);
         case 4:
            return OTPScreenKt$OTPScreen$24$1$2$4.sendClickIntent(this.callback);
         case 5:
            return OTPScreenKt$OTPScreen$26.sendBackIntent(this.callback);
         case 6:
            return OTPScreenKt$OTPScreen$27$4.sendCloseIntent(this.callback);
         default:
            return OTPScreenKt.sendCaptchaReset(this.callback);
      }
   }
}
