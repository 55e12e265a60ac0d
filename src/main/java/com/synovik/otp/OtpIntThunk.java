package com.synovik.otp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared no-argument lambda passing a captured int to a callback; id selects the handler.
public final class OtpIntThunk implements Function0 {
   public final int id;
   public final Function1 callback;
   public final int value;

   /**
    * Parameters start with two ints, value then id, so swapping them still compiles.
    */
   public OtpIntThunk(int value, int id, Function1 callback) {
      this.id = id;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            return OTPScreenKt$OTPScreen$26.sendIndex(this.callback, this.value);
         default:
            return OTPScreenKt.invokeWithInt(this.callback, this.value);
      }
   }
}
