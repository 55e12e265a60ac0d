/*
 * Runs one of two no-argument notice-screen actions chosen by id, casting the stored target to
 * whatever type that action takes.
 */
package com.synovik.notice.screen;

import D3.A_2;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for NoticeScreen; id selects the action to run.
public final class NoticeActionThunk implements Function0 {
   public final int id;
   public final Object target;

   public NoticeActionThunk(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            return NoticeScreenKt.popBackStack((A_2)this.target);
         default:
            // Every id except 0 ends here, so the target must be a Function0 or the cast throws
            // ClassCastException.
            return NoticeScreenKt.runCallback((Function0)this.target);
      }
   }
}
