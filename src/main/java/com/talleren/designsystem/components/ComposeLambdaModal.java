/*
 * Stores a modifier, a boolean, an action, a content function and two int values, then when
 * invoked with two arguments forwards them to BottomModalKt.bottomModalRestart or
 * ButtonsKt.enabledButtonRestart by kind.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaModal implements Function2 {
   public final int kind;
   public final o0.r_2 modifier;
   public final boolean flag;
   public final Function0 action;
   public final Function2 content;
   public final int changed;
   public final int defaults;

   public ComposeLambdaModal(o0.r_2 modifier, boolean flag, Function0 action, Function2 content, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.flag = flag;
      this.action = action;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // Both targets take the same parameter order; any kind other than 0 selects
      // enabledButtonRestart.
      return this.kind == 0
            ? BottomModalKt.bottomModalRestart(this.modifier, this.flag, this.action, this.content, this.changed, this.defaults, composer, flags)
            : ButtonsKt.enabledButtonRestart(this.modifier, this.flag, this.action, this.content, this.changed, this.defaults, composer, flags);
   }
}
