/*
 * Stores the arguments of either a dialog call or a deposit amount section call and replays them
 * when invoked with two arguments. The constructor fixes kind, and because both calls share one
 * set of generic fields, invoke casts each field back according to kind before forwarding to
 * DialogsKt.dialogRestart or DepositAmountSectionKt.depositAmountSectionRestart.
 */
package com.talleren.designsystem.components;

import c0.g0_2;

import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.data.UserDepositResp;
import com.talleren.ui.section.wallet.DepositAmountSectionKt;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDeposit implements Function2 {
   public final int kind;
   public final o0.r_2 modifier;
   /**
    * Holds the g0_2 state for kind 1 and firstText for kind 0.
    */
   public final Object firstValue;
   /**
    * Holds the IdData for kind 1 and secondText for kind 0.
    */
   public final Object secondValue;
   /**
    * Holds the UserDepositResp for kind 1 and the Pair for kind 0.
    */
   public final Object thirdValue;
   public final boolean firstFlag;
   public final boolean secondFlag;
   /**
    * Holds firstList for kind 1 and the Function2 content for kind 0.
    */
   public final Object fourthValue;
   /**
    * Holds secondList for kind 1 and the Function0 action for kind 0.
    */
   public final Object fifthValue;
   public final String text;
   /**
    * Holds a Function1 for kind 1 and a Function0 for kind 0; invoke casts it to match.
    */
   public final be.d_2 firstCallback;
   public final be.d_2 secondCallback;
   public final int changed;
   public final int changedExtra;
   public final int defaults;

   /**
    * Sets kind to 1 even though it is declared first; invoke sends kind 1 to the deposit section
    * target.
    */
   public ComposeLambdaDeposit(o0.r_2 modifier, g0_2 state, IdData idData, UserDepositResp deposit, boolean firstFlag, boolean secondFlag, List firstList, List secondList, String text, Function1 firstCallback, Function1 secondCallback, int changed, int changedExtra, int defaults) {
      this.kind = 1;
      this.modifier = modifier;
      this.firstValue = state;
      this.secondValue = idData;
      this.thirdValue = deposit;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.fourthValue = firstList;
      this.fifthValue = secondList;
      this.text = text;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.changed = changed;
      this.changedExtra = changedExtra;
      this.defaults = defaults;
   }

   /**
    * Sets kind to 0, which invoke sends to the dialog target, so firstValue and secondValue here
    * hold strings.
    */
   public ComposeLambdaDeposit(o0.r_2 modifier, boolean firstFlag, String text, Pair pair, Function2 content, boolean secondFlag, String firstText, String secondText, Function0 action, Function0 firstCallback, Function0 secondCallback, int changed, int changedExtra, int defaults) {
      this.kind = 0;
      this.modifier = modifier;
      this.firstFlag = firstFlag;
      this.text = text;
      this.thirdValue = pair;
      this.fourthValue = content;
      this.secondFlag = secondFlag;
      this.firstValue = firstText;
      this.secondValue = secondText;
      this.fifthValue = action;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.changed = changed;
      this.changedExtra = changedExtra;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // Casts rely on the constructor's kind; a field holding another type throws
      // ClassCastException here.
      return switch (this.kind) {
         case 0 -> DialogsKt.dialogRestart(this.modifier, this.firstFlag, this.text, (Pair) this.thirdValue, (Function2) this.fourthValue, this.secondFlag, (String) this.firstValue, (String) this.secondValue, (Function0) this.fifthValue, (Function0) this.firstCallback, (Function0) this.secondCallback, this.changed, this.changedExtra, this.defaults, composer, flags);
         default -> DepositAmountSectionKt.depositAmountSectionRestart(this.modifier, (g0_2) this.firstValue, (IdData) this.secondValue, (UserDepositResp) this.thirdValue, this.firstFlag, this.secondFlag, (List) this.fourthValue, (List) this.fifthValue, this.text, (Function1) this.firstCallback, (Function1) this.secondCallback, this.changed, this.changedExtra, this.defaults, composer, flags);
      };
   }
}
