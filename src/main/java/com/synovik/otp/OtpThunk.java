/*
 * Holds ten captured values for one of two no-argument handlers. Id 0 finishes an OTP success, and
 * id 1 runs the sign-in auth button click. Each constructor sets its own id and writes its
 * arguments into shared slots, several of them untyped, and invoke casts each slot back to what
 * its constructor stored. Changing a constructor's slot mapping without changing its branch breaks
 * those casts.
 */
package com.synovik.otp;

import D3.A_2;

import android.content.Context;

import c0.e0_2;
import c0.g0_2;

import com.talleren.data.enums.OTPType;
import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda with many captured values; id selects the handler.
public final class OtpThunk implements Function0 {
   public final int id;
   public final Object subject;
   public final Object host;
   public final Object model;
   public final Object firstAction;
   public final Object secondAction;
   public final g0_2 firstState;
   public final g0_2 secondState;
   /**
    * For id 0 this slot holds the e0_2 argument, which case 0 casts back down, and for id 1 it
    * holds a plain g0_2.
    */
   public final g0_2 fifthState;
   public final g0_2 thirdState;
   public final g0_2 fourthState;

   public OtpThunk(OTPType otpType, A_2 navController, OTPViewmodel viewModel, Function0 firstAction, Function0 secondAction, g0_2 firstState, g0_2 secondState, e0_2 intState, g0_2 thirdState, g0_2 fourthState) {
      this.id = 0;
      this.subject = otpType;
      this.host = navController;
      this.model = viewModel;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.firstState = firstState;
      this.secondState = secondState;
      this.fifthState = intState;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
   }

   /**
    * Packs its extra states into slots that serve other uses for id 0, putting sixthState in
    * model, seventhState in firstAction and eighthState in secondAction. The default branch reads
    * them back from those same slots.
    */
   public OtpThunk(AuthenticationViewModel viewModel, Context context, g0_2 firstState, g0_2 secondState, g0_2 thirdState, g0_2 fourthState, g0_2 sixthState, g0_2 seventhState, g0_2 eighthState, g0_2 fifthState) {
      this.id = 1;
      this.subject = viewModel;
      this.host = context;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
      this.model = sixthState;
      this.firstAction = seventhState;
      this.secondAction = eighthState;
      this.fifthState = fifthState;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0: {
            OTPType otpType = (OTPType)this.subject;
            g0_2 secondState = this.secondState;
            // The e0_2 stored by the first constructor is recovered here, so storing any other
            // g0_2 in fifthState for id 0 would fail this cast.
            e0_2 intState = (e0_2)this.fifthState;
            return OTPScreenKt.handleOtpSuccess(otpType, (A_2)this.host, (OTPViewmodel)this.model, (Function0)this.firstAction, (Function0)this.secondAction, this.firstState, secondState, intState, this.thirdState, this.fourthState);
         }
         default: {
            AuthenticationViewModel viewModel = (AuthenticationViewModel)this.subject;
            g0_2 sixthState = (g0_2)this.model;
            g0_2 seventhState = (g0_2)this.firstAction;
            // The argument order rebuilds the constructor's parameter order, with fifthState
            // passed last, where the constructor took it.
            return SignInScreenContentKt.onAuthButtonClicked(viewModel, (Context)this.host, this.firstState, this.secondState, this.thirdState, this.fourthState, sixthState, seventhState, (g0_2)this.secondAction, this.fifthState);
         }
      }
   }
}
