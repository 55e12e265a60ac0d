/*
 * Writes an argument into one captured g0_2 state through one of four handlers chosen by id. Two
 * of the handlers take a Boolean and two take an X.
 */
package com.synovik.otp;

import X0.X;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda writing into a state; id selects the handler.
public final class OtpBoolRouter implements Function1 {
   public final int id;
   public final g0_2 state;

   public OtpBoolRouter(g0_2 state, int id) {
      this.id = id;
      this.state = state;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.id) {
         case 0: {
            // Unboxing assumes a non-null Boolean, so a null argument throws NullPointerException,
            // as it also does in case 2.
            boolean flag = (Boolean)argument;
            return OTPScreenKt$OTPScreen$26.setFlagState(this.state, flag);
         }
         case 1:
            return OTPScreenKt$OTPScreen$26.setSizeState(this.state, (X)argument);
         case 2: {
            boolean flag = (Boolean)argument;
            return OTPScreenKt.setBooleanState(this.state, flag);
         }
         default:
            // Ids 3 and up, and any negative id, land here and expect an X argument.
            return OTPScreenKt.setDpState(this.state, (X)argument);
      }
   }
}
