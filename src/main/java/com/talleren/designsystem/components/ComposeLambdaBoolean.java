/*
 * Stores a modifier, a boolean and two int values, and when invoked with two arguments passes them
 * with the cast arguments to AboutGZComponentKt or CommonFooterKt, as kind selects.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function2;

public final class ComposeLambdaBoolean implements Function2 {
   public final int kind;
   public final o0.r_2 modifier;
   public final boolean flag;
   public final int changed;
   public final int defaults;

   public ComposeLambdaBoolean(o0.r_2 modifier, boolean flag, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      c0.l composer = (c0.l) composerArg;
      int flags = (Integer) flagsArg;
      // Only kind 0 reaches AboutGZComponentKt; every other value goes to
      // CommonFooterKt.commonFooterRestart.
      return switch (this.kind) {
         case 0 -> AboutGZComponentKt.aboutGzComponentRestart(this.modifier, this.flag, this.changed, this.defaults, composer, flags);
         default -> CommonFooterKt.commonFooterRestart(this.modifier, this.flag, this.changed, this.defaults, composer, flags);
      };
   }
}
