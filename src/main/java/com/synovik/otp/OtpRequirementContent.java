/*
 * Restarts a requirement composable when called with a Composer and an Integer of flags. It passes
 * along five captured booleans plus the changed and defaults ints. Id 0 reruns the OTP screen's
 * requirements, and every other id reruns the requirement section from the credentials settings
 * package. Both calls take the same arguments in the same order.
 */
package com.synovik.otp;

import c0.Composer;

import com.synovik.settings.credentials.section.RequirementSectionKt;

import kotlin.jvm.functions.Function2;

// Shared recomposition lambda for the requirement composables; id selects which one.
public final class OtpRequirementContent implements Function2 {
   public final int id;
   public final boolean firstRequirement;
   public final boolean secondRequirement;
   public final boolean thirdRequirement;
   public final boolean fourthRequirement;
   public final boolean fifthRequirement;
   public final int changed;
   public final int defaults;

   /**
    * Id comes last in the parameter list but is stored first, and the five booleans keep their
    * order through to both calls.
    */
   public OtpRequirementContent(boolean firstRequirement, boolean secondRequirement, boolean thirdRequirement, boolean fourthRequirement, boolean fifthRequirement, int changed, int defaults, int id) {
      this.id = id;
      this.firstRequirement = firstRequirement;
      this.secondRequirement = secondRequirement;
      this.thirdRequirement = thirdRequirement;
      this.fourthRequirement = fourthRequirement;
      this.fifthRequirement = fifthRequirement;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      switch (this.id) {
         case 0: {
            Composer composer = (Composer)composerObject;
            // Unboxing assumes a non-null Integer, so a null flags argument throws
            // NullPointerException, here and in the default branch.
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return OTPScreenKt.recomposeRequirements(this.firstRequirement, this.secondRequirement, this.thirdRequirement, this.fourthRequirement, this.fifthRequirement, changed, defaults, composer, flags);
         }
         default: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return RequirementSectionKt.invokeRequirementSection(this.firstRequirement, this.secondRequirement, this.thirdRequirement, this.fourthRequirement, this.fifthRequirement, changed, defaults, composer, flags);
         }
      }
   }
}
