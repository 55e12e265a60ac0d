/*
 * Runs one of thirteen handlers chosen by id, each given the single captured Function0 action. The
 * instance captures only id and action, so two instances with equal id and the same action behave
 * alike.
 */
package com.synovik.otp;

import kotlin.jvm.functions.Function0;

// Shared lambda wrapping a Function0 callback; id selects the handler.
public final class OtpThunkRouter implements Function0 {
   public final int id;
   public final Function0 action;

   public OtpThunkRouter(int id, Function0 action) {
      this.id = id;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // No argument is cast, so every id reaches some handler. Ids 12 and above, and negative ids,
      // go to invokeCallback. Ids 0 to 5 share one group of screen handlers, and ids 7 to 9
      // another.
      switch (this.id) {
         case 0:
            return OTPScreenKt$OTPScreen$22.onBackClick(this.action);
         case 1:
            return OTPScreenKt$OTPScreen$22.onCloseClick(this.action);
         case 2:
            return OTPScreenKt$OTPScreen$22.onResendClick(this.action);
         case 3:
            return OTPScreenKt$OTPScreen$22.onHelpClick(this.action);
         case 4:
            return OTPScreenKt$OTPScreen$22.onSubmitClick(this.action);
         case 5:
            return OTPScreenKt$OTPScreen$22.onCancelClick(this.action);
         case 6:
            return OTPScreenKt$OTPScreen$23.onDismissRequest(this.action);
         case 7:
            return OTPScreenKt$OTPScreen$26.onBackPressed(this.action);
         case 8:
            return OTPScreenKt$OTPScreen$26.onConfirmClick(this.action);
         case 9:
            return OTPScreenKt$OTPScreen$26.onRetryClick(this.action);
         case 10:
            return OTPScreenKt.invokeAction(this.action);
         case 11:
            return OTPScreenKt.invokeResetCallback(this.action);
         default:
            return OTPScreenKt.invokeCallback(this.action);
      }
   }
}
