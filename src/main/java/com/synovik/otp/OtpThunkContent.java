/*
 * Holds captured values for one of two no-argument OTP-screen navigation handlers. Id 0 confirms
 * using a Function1 handler and three states, and id 1 navigates to the account using an
 * OTPViewmodel and an action. Both constructors fix their own id and reuse the handler and extra
 * slots for different types, which invoke casts back.
 */
package com.synovik.otp;

import D3.A_2;

import c0.e0_2;
import c0.g0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared no-argument lambda for OTPScreen navigation; id selects the handler.
public final class OtpThunkContent implements Function0 {
   public final int id;
   public final A_2 navController;
   /**
    * Holds a Function1 for id 0 and an OTPViewmodel for id 1.
    */
   public final Object handler;
   /**
    * Holds the third g0_2 state for id 0 and a Function0 for id 1.
    */
   public final Object extra;
   public final g0_2 firstState;
   public final g0_2 secondState;
   public final e0_2 intState;

   public OtpThunkContent(A_2 navController, Function1 handler, g0_2 firstState, g0_2 secondState, g0_2 thirdState, e0_2 intState) {
      this.id = 0;
      this.navController = navController;
      this.handler = handler;
      this.firstState = firstState;
      this.secondState = secondState;
      this.extra = thirdState;
      this.intState = intState;
   }

   public OtpThunkContent(A_2 navController, OTPViewmodel viewModel, Function0 action, g0_2 firstState, g0_2 secondState, e0_2 intState) {
      this.id = 1;
      this.navController = navController;
      this.handler = viewModel;
      this.extra = action;
      this.firstState = firstState;
      this.secondState = secondState;
      this.intState = intState;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            // thirdState comes back out of extra as the fifth argument, after firstState and
            // secondState.
            return OTPScreenKt$OTPScreen$21.onConfirm(this.navController, (Function1)this.handler, this.firstState, this.secondState, (g0_2)this.extra, this.intState);
         default:
            return OTPScreenKt.navigateToAccount(this.navController, (OTPViewmodel)this.handler, (Function0)this.extra, this.firstState, this.secondState, this.intState);
      }
   }
}
