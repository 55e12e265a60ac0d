/*
 * Maps an integer kind to one of thirty parameterless static calls across several component
 * classes, and returns that call's result when invoke runs. Each instance holds only kind, so one
 * class serves many call sites, each building it with its own number.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;

public final class ComposableFactoryOne implements Function0 {
   /**
    * Set once at construction; values 0 to 28 each pick a listed case.
    */
   public final int kind;

   public ComposableFactoryOne(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Every value outside 0 to 28, for example 29 or -1, reaches the default branch and calls
      // ZolozViewKt.fifthLambda, so a new target needs its own case ahead of default.
      return switch (this.kind) {
         case 0 -> DialogsKt.seventhLambda();
         case 1 -> DialogsKt.eighthLambda();
         case 2 -> DialogsKt.ninthLambda();
         case 3 -> DialogsKt.tenthLambda();
         case 4 -> DirectoryTitlesKt.firstLambda();
         case 5 -> DirectoryTitlesKt.secondLambda();
         case 6 -> DirectoryTitlesKt.thirdLambda();
         case 7 -> GameCardKt.firstLambda();
         case 8 -> GameCardKt.secondLambda();
         case 9 -> GenerateCaptchaKt.firstLambda();
         case 10 -> GenerateCaptchaKt.secondLambda();
         case 11 -> HeaderKt.lambdaBody();
         case 12 -> PasswordTextFieldKt.lambdaBody();
         case 13 -> RoundedCornerButtonKt.lambdaBody();
         case 14 -> SubTitleTextKt.lambdaBody();
         case 15 -> TermsAndPrivacyScreenKt.firstLambda();
         case 16 -> TermsAndPrivacyScreenKt.secondLambda();
         case 17 -> TermsAndPrivacyScreenKt.thirdLambda();
         case 18 -> TermsAndPrivacyScreenKt.fourthLambda();
         case 19 -> TermsAndPrivacyScreenKt.fifthLambda();
         case 20 -> TopBarMoreKt.lambdaBody();
         case 21 -> TopBarSignOutKt.lambdaBody();
         case 22 -> TopBarVerifyMoreKt.lambdaBody();
         case 23 -> WebPageViewerKt.firstLambda();
         case 24 -> WebPageViewerKt.secondLambda();
         case 25 -> ZolozViewKt.firstLambda();
         case 26 -> ZolozViewKt.secondLambda();
         case 27 -> ZolozViewKt.thirdLambda();
         case 28 -> ZolozViewKt.fourthLambda();
         default -> ZolozViewKt.fifthLambda();
      };
   }
}
