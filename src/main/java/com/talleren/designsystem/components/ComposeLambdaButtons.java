/*
 * Stores a modifier, an action, a content function and two int values, then when invoked with two
 * arguments forwards all of them, plus the cast arguments, to one of three ButtonsKt methods
 * chosen by kind. Each target takes the same parameter list.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaButtons implements Function2 {
   public final int kind;
   public final o0.r_2 modifier;
   public final Function0 action;
   public final Function2 content;
   public final int changed;
   public final int defaults;

   public ComposeLambdaButtons(o0.r_2 modifier, Function0 action, Function2 content, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.action = action;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // Kind 0 and 1 map to the first and second button methods; any other value, for example 5,
      // reaches thirdButtonRestart.
      return switch (this.kind) {
         case 0 -> ButtonsKt.firstButtonRestart(this.modifier, this.action, this.content, this.changed, this.defaults, composer, flags);
         case 1 -> ButtonsKt.secondButtonRestart(this.modifier, this.action, this.content, this.changed, this.defaults, composer, flags);
         default -> ButtonsKt.thirdButtonRestart(this.modifier, this.action, this.content, this.changed, this.defaults, composer, flags);
      };
   }
}
