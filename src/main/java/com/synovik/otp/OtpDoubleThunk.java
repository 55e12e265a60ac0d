/*
 * Runs one of two no-argument handlers chosen by id, each given the captured callback and g0_2
 * state together.
 */
package com.synovik.otp;

import c0.g0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared no-argument lambda passing a state to a callback; id selects the handler.
public final class OtpDoubleThunk implements Function0 {
   public final int id;
   public final Function1 callback;
   public final g0_2 state;

   /**
    * The parameter order differs from the field order, taking id, then state, then callback.
    */
   public OtpDoubleThunk(int id, g0_2 state, Function1 callback) {
      this.id = id;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            return OTPScreenKt$OTPScreen$22$1$2$5.sendStateValue(this.callback, this.state);
         default:
            // Every id other than 0 runs the submit handler, with the callback passed before the
            // state, as in case 0.
            return OTPScreenKt$OTPScreen$26$1$1$8.submitStateValue(this.callback, this.state);
      }
   }
}
