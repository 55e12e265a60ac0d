/*
 * Stores a modifier, two actions and two int values, and when invoked with two arguments forwards
 * them, plus the cast arguments, to one of two CommonFooterKt methods picked by kind.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaFooter implements Function2 {
   public final int kind;
   public final o0.r_2 modifier;
   public final Function0 firstAction;
   public final Function0 secondAction;
   public final int changed;
   public final int defaults;

   public ComposeLambdaFooter(o0.r_2 modifier, Function0 firstAction, Function0 secondAction, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // Only kind 0 reaches firstFooterRestart; every other value, such as 1 or 7, uses
      // secondFooterRestart with the same arguments in the same order.
      return this.kind == 0
            ? CommonFooterKt.firstFooterRestart(this.modifier, this.firstAction, this.secondAction, this.changed, this.defaults, composer, flags)
            : CommonFooterKt.secondFooterRestart(this.modifier, this.firstAction, this.secondAction, this.changed, this.defaults, composer, flags);
   }
}
