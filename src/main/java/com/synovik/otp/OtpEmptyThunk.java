/*
 * Runs one of eleven argument-free OTP-screen handlers chosen by id. The instance captures nothing
 * but the id.
 */
package com.synovik.otp;

import kotlin.jvm.functions.Function0;

// Shared stateless no-argument lambda for OTPScreen; id selects the handler.
public final class OtpEmptyThunk implements Function0 {
   public final int id;

   public OtpEmptyThunk(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      // No argument or cast is involved, so no id can fail on type. Ids 10 and above, and negative
      // ids, all reach the default handler.
      switch (this.id) {
         case 0:
            return OTPScreenKt$OTPScreen$24.noopDismiss();
         case 1:
            return OTPScreenKt$OTPScreen$24.noopConfirm();
         case 2:
            return OTPScreenKt$OTPScreen$24.noopCancel();
         case 3:
            return OTPScreenKt$OTPScreen$26.noopClose();
         case 4:
            return OTPScreenKt.showZohoChat2();
         case 5:
            return OTPScreenKt.noopVerifyAction();
         case 6:
            return OTPScreenKt.noopCloseAction();
         case 7:
            return OTPScreenKt.noopTermsAction();
         case 8:
            return OTPScreenKt.noopBackAction();
         case 9:
            return OTPScreenKt.noopDialogAction();
         default:
            return OTPScreenKt.noopRetryAction();
      }
   }
}
