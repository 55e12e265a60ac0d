/*
 * Restarts one of six composables from stored arguments when called with a Composer and an Integer
 * of flags. Each constructor fills the shared slots id, data, detail, value, changed and defaults
 * in its own order. invoke then reads those slots back with the casts that the branch for that id
 * needs, so the slot a constructor writes must match the slot its branch reads. Two constructors
 * fix id themselves (1 and 4), and the other two take it from the caller.
 */
package com.synovik.notice.screen;

import c0.Composer;

import com.talleren.data.model.response.ListAndBalanceData;
import com.talleren.data.model.response.data.SpinWheelData;
import com.talleren.designsystem.components.DepositBonusPrizeKt;
import com.talleren.designsystem.components.dialogs.GiftClaimerDialogKt;
import com.talleren.ui.screen.rewards.BonusHistoryScreenKt;
import com.talleren.ui.section.account.AccountBalanceSectionKt;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o0.r_2;

// Shared recomposition lambda; id selects which composable is restarted.
public final class NoticeComposableContent implements Function2 {
   /**
    * Selects the branch in invoke, and any value outside 0 to 4 reaches the default branch.
    */
   public final int id;
   public final Object data;
   public final Object detail;
   public final int value;
   public final int changed;
   public final int defaults;

   /**
    * Always builds branch 4, putting the modifier in data and the String in detail, which is where
    * case 4 reads them.
    */
   public NoticeComposableContent(int value, int changed, int defaults, String detail, r_2 modifier) {
      this.id = 4;
      this.data = modifier;
      this.detail = detail;
      this.value = value;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * General form where the caller supplies id and both detail and data stay untyped. A mismatch
    * between id and the stored types shows up only as a ClassCastException inside invoke.
    */
   public NoticeComposableContent(int value, Object detail, Object data, int changed, int defaults, int id) {
      this.id = id;
      this.value = value;
      this.detail = detail;
      this.data = data;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Same slots as the previous constructor, but detail is typed as Function1. This matches
    * branches 0, 2 and the default branch, which cast detail to Function1.
    */
   public NoticeComposableContent(int value, Object data, Function1 detail, int changed, int defaults, int id) {
      this.id = id;
      this.value = value;
      this.data = data;
      this.detail = detail;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Always builds branch 1, which reads both data and detail back as Strings.
    */
   public NoticeComposableContent(String data, int value, String detail, int changed, int defaults) {
      this.id = 1;
      this.data = data;
      this.value = value;
      this.detail = detail;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      switch (this.id) {
         case 0: {
            Composer composer = (Composer)composerObject;
            // Unboxing the flags assumes a non-null Integer, and every branch repeats this step.
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return NoticeScreenKt.recomposeNoticeList(this.value, (List)this.data, (Function1)this.detail, changed, defaults, composer, flags);
         }
         case 1: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return DepositBonusPrizeKt.recomposeDepositBonusPrize((String)this.data, this.value, (String)this.detail, changed, defaults, composer, flags);
         }
         case 2: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return GiftClaimerDialogKt.recomposeGiftClaimerDialog(this.value, (SpinWheelData)this.data, (Function1)this.detail, changed, defaults, composer, flags);
         }
         case 3: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            // Unlike the other branches, detail is passed before data here. For id 3, detail must
            // therefore hold the ListAndBalanceData and data the List, which means the untyped
            // constructor is the one to use.
            return BonusHistoryScreenKt.recomposeBonusHistoryScreen(this.value, (ListAndBalanceData)this.detail, (List)this.data, changed, defaults, composer, flags);
         }
         case 4: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return AccountBalanceSectionKt.recomposeAccountBalanceSection((r_2)this.data, (String)this.detail, this.value, changed, defaults, composer, flags);
         }
         // Every id outside 0 to 4 lands here, expecting detail to be a Function1 and data a
         // Function0.
         default: {
            Composer composer = (Composer)composerObject;
            int flags = (Integer)flagsObject;
            int changed = this.changed;
            int defaults = this.defaults;
            return HomeGameCategorySectionKt.recomposeHomeGameCategorySection(this.value, (Function1)this.detail, (Function0)this.data, changed, defaults, composer, flags);
         }
      }
   }
}
