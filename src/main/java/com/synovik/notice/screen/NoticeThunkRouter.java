package com.synovik.notice.screen;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda acting on a NoticeScreen state; id selects the action.
public final class NoticeThunkRouter implements Function0 {
   public final int id;
   public final g0_2 state;

   public NoticeThunkRouter(g0_2 state, int id) {
      this.id = id;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Id 0 runs onShow. Any other id, negatives included, runs onDismiss on the same state.
      switch (this.id) {
         case 0:
            return NoticeScreenKt$NoticeScreen$10.onShow(this.state);
         default:
            return NoticeScreenKt$NoticeScreen$10.onDismiss(this.state);
      }
   }
}
