/*
 * Defers one of seven calls behind a Function2 of a Composer and a boxed Integer, capturing one
 * data object, a boolean and one callback. Three constructors fill the same four fields. invoke
 * casts firstArg to the variant's item type and the callback back to Function0 or Function1, then
 * passes the stored flag word, the Composer and the unboxed integer. Variants 1, 3, 5 and the
 * default put the boolean first in the target call, while 0, 2 and 4 put the data object first.
 */
package com.synovik.withdraw;

import content.ContentSlot;

import runtime.Composer;

import com.quarevex.rewards.sections.BonusCouponsSectionKt;
import com.quarevex.tongits.sections.tounament.TongitsTournamentKt;
import com.talleren.data.mapper.model.BetHistories;
import com.talleren.data.model.response.Accounts;
import com.talleren.data.model.response.BankDetails;
import com.talleren.data.model.response.Chips;
import com.talleren.data.model.response.PayChannel;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;
import com.talleren.ui.model.GameCategoryModel;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;
import com.talleren.wallet.components.AccountBottomSheetKt;
import com.talleren.wallet.components.ChannelBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WithdrawSectionComposableLambda implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final boolean flag;
    /**
     * Declared as ContentSlot but read in invoke as Function0 or Function1, so the stored object
     * must be of both types for its branch's cast to pass.
     */
    public final ContentSlot callback;
    public final int changedFlags;

    /**
     * General constructor that takes the callback already typed as ContentSlot and the variant
     * explicitly.
     */
    public WithdrawSectionComposableLambda(Object firstArg, boolean flag, ContentSlot callback, int changedFlags, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 3; the Function1 is cast to ContentSlot on entry, so a function that is not also a
     * ContentSlot throws ClassCastException here rather than in invoke.
     */
    public WithdrawSectionComposableLambda(boolean flag, Function1 callback, BetHistories firstArg, int changedFlags) {
        this.variant = 3;
        this.flag = flag;
        this.callback = (ContentSlot) callback;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Same fields as the first constructor with the boolean leading; the Function0 is cast to
     * ContentSlot on entry, under the same ClassCastException rule.
     */
    public WithdrawSectionComposableLambda(boolean flag, Object firstArg, Function0 callback, int changedFlags, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstArg = firstArg;
        this.callback = (ContentSlot) callback;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Only variants 0 and 3 read the callback as a Function1; every other branch reads it as a
        // Function0.
        switch (this.variant) {
            case 5:
                Composer composer2 = (Composer) composer;
                int iIntValue = ((Integer) changedFlags).intValue();
                return AccountBottomSheetKt.recomposeAccountItem(this.flag, (Accounts) this.firstArg, (Function0) this.callback, this.changedFlags, composer2, iIntValue);
            case 4:
                Composer composer3 = (Composer) composer;
                int iIntValue2 = ((Integer) changedFlags).intValue();
                return HomeGameCategorySectionKt.renderGameCategory((GameCategoryModel) this.firstArg, this.flag, (Function0) this.callback, this.changedFlags, composer3, iIntValue2);
            case 3:
                Composer composer4 = (Composer) composer;
                int iIntValue3 = ((Integer) changedFlags).intValue();
                return BetHistorySectionKt.showExpandableIcon(this.flag, (Function1) this.callback, (BetHistories) this.firstArg, this.changedFlags, composer4, iIntValue3);
            case 2:
                Composer composer5 = (Composer) composer;
                int iIntValue4 = ((Integer) changedFlags).intValue();
                return TongitsTournamentKt.categoryTabLayoutEntry((String) this.firstArg, this.flag, (Function0) this.callback, this.changedFlags, composer5, iIntValue4);
            case 1:
                Composer composer6 = (Composer) composer;
                int iIntValue5 = ((Integer) changedFlags).intValue();
                return BonusCouponsSectionKt.invokeCouponItem(this.flag, (Chips) this.firstArg, (Function0) this.callback, this.changedFlags, composer6, iIntValue5);
            case 0:
                Composer composer7 = (Composer) composer;
                int iIntValue6 = ((Integer) changedFlags).intValue();
                return LinkBankAccountScreenKt.restartBankListItem((BankDetails) this.firstArg, this.flag, (Function1) this.callback, this.changedFlags, composer7, iIntValue6);
            // Variant 6 and any other unlisted number, negatives included, forward a PayChannel to
            // recomposeChannelItem.
            default:
                Composer composer8 = (Composer) composer;
                int iIntValue7 = ((Integer) changedFlags).intValue();
                return ChannelBottomSheetKt.recomposeChannelItem(this.flag, (PayChannel) this.firstArg, (Function0) this.callback, this.changedFlags, composer8, iIntValue7);
        }
    }

}
