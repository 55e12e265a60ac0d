/*
 * Stores the arguments of one of two calls and replays them when invoked with two arguments,
 * forwarding to either AboutGZComponentKt.aboutGzItemRestart or
 * TopBarSignOutKt.topBarSignOutRestart. The constructor used fixes kind, and invoke branches on
 * kind to cast the shared fields back to the types that constructor stored in them.
 */
package com.talleren.designsystem.components;

import E.m0_2;

import com.talleren.data.model.response.IdData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentLambda implements Function2 {
   public final int kind;
   /**
    * Holds the m0_2 value when kind is 0 and the IdData when kind is 1; invoke casts by kind, so
    * this pairing must hold.
    */
   public final Object firstValue;
   public final String firstText;
   public final String secondText;
   /**
    * Holds thirdText when kind is 0 and the Function0 action when kind is 1.
    */
   public final Object secondValue;
   public final int number;
   public final int changed;
   public final int defaults;

   public ComponentLambda(m0_2 scope, String firstText, String secondText, String thirdText, int number, int changed, int defaults) {
      this.kind = 0;
      this.firstValue = scope;
      this.firstText = firstText;
      this.secondText = secondText;
      this.secondValue = thirdText;
      this.number = number;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ComponentLambda(String firstText, String secondText, IdData idData, int number, Function0 action, int changed, int defaults) {
      this.kind = 1;
      this.firstText = firstText;
      this.secondText = secondText;
      this.firstValue = idData;
      this.number = number;
      this.secondValue = action;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      // A null flagsArg throws NullPointerException on unboxing, and a non-Integer one throws
      // ClassCastException.
      int flags = (Integer) flagsArg;
      return this.kind == 0
            ? AboutGZComponentKt.aboutGzItemRestart((m0_2) this.firstValue, this.firstText, this.secondText, (String) this.secondValue, this.number, this.changed, this.defaults, composer, flags)
            : TopBarSignOutKt.topBarSignOutRestart(this.firstText, this.secondText, (IdData) this.firstValue, this.number, (Function0) this.secondValue, this.changed, this.defaults, composer, flags);
   }
}
