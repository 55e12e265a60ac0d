/*
 * Stores a boolean, one function and two int values, and when invoked with two arguments forwards
 * them to ButtonsKt.flagButtonRestart or ThemeKt.themeRestart, casting the function to the type
 * that target needs.
 */
package com.talleren.designsystem.components;

import com.talleren.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaTheme implements Function2 {
   public final int kind;
   public final boolean flag;
   // Function0 for the button target, Function2 for the theme target
   public final be.d_2 function;
   public final int changed;
   public final int defaults;

   public ComposeLambdaTheme(boolean flag, be.d_2 function, int changed, int defaults, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.function = function;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // The cast follows kind, so a kind 0 instance built with a Function2 throws
      // ClassCastException on invoke.
      return switch (this.kind) {
         case 0 -> ButtonsKt.flagButtonRestart(this.flag, (Function0) this.function, this.changed, this.defaults, composer, flags);
         default -> ThemeKt.themeRestart(this.flag, (Function2) this.function, this.changed, this.defaults, composer, flags);
      };
   }
}
