/*
 * Routes a single argument to one of three notice-screen handlers chosen by id, casting both the
 * stored target and the argument to the types that handler takes.
 */
package com.synovik.notice.screen;

import Ba.b1_2;

import D3.A_2;

import c0.e0_2;

import com.talleren.data.model.response.Notice;
import com.talleren.viewmodel.NoticeViewModel;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda for NoticeScreen; id selects the handler.
public final class NoticeCallbackRouter implements Function1 {
   public final int id;
   public final Object target;

   public NoticeCallbackRouter(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.id) {
         case 0:
            // Unboxing assumes an Integer argument, so a null argument throws NullPointerException
            // here.
            int index = (Integer)argument;
            return NoticeScreenKt$NoticeScreen$10.setSelectedIndex((e0_2)this.target, index);
         case 1:
            return NoticeScreenKt.dispatchEvent((NoticeViewModel)this.target, (b1_2)argument);
         default:
            // Ids other than 0 and 1 all reach this branch, which expects an A_2 target and a
            // Notice argument.
            return NoticeScreenKt.openNoticeDetail((A_2)this.target, (Notice)argument);
      }
   }
}
