/*
 * Maps an integer kind to one of thirty parameterless static calls, mostly in ButtonsKt,
 * CommonFooterKt and DialogsKt, and returns that call's result when invoke runs. Each instance
 * holds only kind, so one class serves many call sites.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;

public final class ComposableFactoryZero implements Function0 {
   public final int kind;

   public ComposableFactoryZero(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Values 0 to 28 each hit a listed case; any other value, such as 29 or 100, runs
      // DialogsKt.sixthLambda through default.
      return switch (this.kind) {
         case 0 -> ComposableSingletons$DialogsKt$6.lambdaBody();
         case 1 -> AboutGZComponentKt.lambdaBody();
         case 2 -> BottomModalKt.firstLambda();
         case 3 -> BottomModalKt.secondLambda();
         case 4 -> ButtonsKt.firstLambda();
         case 5 -> ButtonsKt.secondLambda();
         case 6 -> ButtonsKt.thirdLambda();
         case 7 -> ButtonsKt.fourthLambda();
         case 8 -> ButtonsKt.fifthLambda();
         case 9 -> ButtonsKt.sixthLambda();
         case 10 -> ButtonsKt.seventhLambda();
         case 11 -> ButtonsKt.eighthLambda();
         case 12 -> ButtonsKt.ninthLambda();
         case 13 -> ButtonsKt.tenthLambda();
         case 14 -> ButtonsKt.eleventhLambda();
         case 15 -> ButtonsKt.twelfthLambda();
         case 16 -> ButtonsKt.thirteenthLambda();
         case 17 -> CommonFooterKt.firstLambda();
         case 18 -> CommonFooterKt.secondLambda();
         case 19 -> CommonFooterKt.thirdLambda();
         case 20 -> CommonFooterKt.fourthLambda();
         case 21 -> CommonFooterKt.fifthLambda();
         case 22 -> CommonFooterKt.sixthLambda();
         case 23 -> CustomDialogKt.lambdaBody();
         case 24 -> DialogsKt.firstLambda();
         case 25 -> DialogsKt.secondLambda();
         case 26 -> DialogsKt.thirdLambda();
         case 27 -> DialogsKt.fourthLambda();
         case 28 -> DialogsKt.fifthLambda();
         default -> DialogsKt.sixthLambda();
      };
   }
}
