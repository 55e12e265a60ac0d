/*
 * Selects by id one of eight single-argument OTP-screen handlers. It captures nothing but the id,
 * so instances with the same id behave alike.
 */
package com.synovik.otp;

import D3.Z_2;

import com.talleren.common.viewmodels.CaptchaIntent;
import com.talleren.data.enums.OTPType;

import kotlin.jvm.functions.Function1;

// Shared stateless one-argument lambda for OTPScreen; id selects the handler.
public final class OtpActionRouter implements Function1 {
   public final int id;

   public OtpActionRouter(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke(Object argument) {
      // Each branch casts the argument to its own handler's type, so passing a String under id 0,
      // for example, throws ClassCastException. Ids 7 and above, and negative ids, reach the
      // default handler.
      switch (this.id) {
         case 0:
            return OTPScreenKt.ignoreCaptchaIntent((CaptchaIntent)argument);
         case 1:
            return OTPScreenKt.ignoreOtpType((OTPType)argument);
         case 2:
            return OTPScreenKt.ignoreOtpText((String)argument);
         case 3:
            return OTPScreenKt.ignoreOtpInput((String)argument);
         case 4:
            return OTPScreenKt.ignoreMobileInput((String)argument);
         case 5:
            return OTPScreenKt.ignoreOtpIntent((OTPIntent)argument);
         case 6:
            return OTPScreenKt.setPopUpToInclusive((Z_2)argument);
         default:
            return OTPScreenKt.ignoreOtpMessage((String)argument);
      }
   }
}
