/*
 * Forwards changed text, together with a captured Function1 callback, to one of seven handlers
 * chosen by id. Every handler takes the text first and the callback second.
 */
package com.synovik.otp;

import kotlin.jvm.functions.Function1;

// Shared text-change lambda forwarding to a callback; id selects the handler.
public final class OtpStringRouter implements Function1 {
   public final int id;
   public final Function1 callback;

   public OtpStringRouter(Function1 callback, int id) {
      this.id = id;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object text) {
      // Ids 0 to 5 each reach a handler of their own, and ids 6 and above, or any negative id,
      // fall to invokeWithString.
      switch (this.id) {
         case 0: {
            Function1 callback = this.callback;
            return OTPScreenKt$OTPScreen$22.onTextChanged((String)text, callback);
         }
         case 1: {
            Function1 callback = this.callback;
            return OTPScreenKt$OTPScreen$22.onInputChanged((String)text, callback);
         }
         case 2: {
            Function1 callback = this.callback;
            return OTPScreenKt$OTPScreen$22.onCodeChanged((String)text, callback);
         }
         case 3: {
            Function1 callback = this.callback;
            return OTPScreenKt$OTPScreen$22.onValueChanged((String)text, callback);
         }
         case 4: {
            Function1 callback = this.callback;
            return OTPScreenKt$OTPScreen$24.onFieldChanged((String)text, callback);
         }
         case 5: {
            Function1 callback = this.callback;
            return OTPScreenKt$OTPScreen$26.onEntryChanged((String)text, callback);
         }
         default: {
            Function1 callback = this.callback;
            return OTPScreenKt.invokeWithString((String)text, callback);
         }
      }
   }
}
