/*
 * Provides one two-argument function type that re-runs one of eighteen section or dialog functions
 * across the auth, home and wallet areas, chosen by classId. invoke casts its first argument to
 * c0.l and unboxes its second as an Integer. It then passes the stored changedFlags, that cast
 * argument and the int to the selected restart function and returns the result. Each instance
 * holds only two ints, so it binds one target to one changedFlags value.
 */
package com.talleren.ui.section.auth;

import com.talleren.ui.section.home.GameCategorySubSectionKt;
import com.talleren.ui.section.home.GameProviderSectionKt;
import com.talleren.ui.section.wallet.BankTransferSectionKt;
import com.talleren.ui.section.wallet.DepositAmountSectionKt;
import com.talleren.ui.section.wallet.PaymentMethodSectionKt;
import com.talleren.ui.section.wallet.TermsOfUseSectionKt;
import com.talleren.wallet.components.InfiniteColumnKt;
import com.talleren.wallet.components.RewardListDialogKt;
import com.talleren.wallet.components.RewardReceivedDialogKt;
import com.talleren.wallet.components.RulesRegulationDialogKt;
import com.talleren.wallet.components.SpinDialogKt;
import com.talleren.wallet.components.WithdrawSummaryDialogKt;

import kotlin.jvm.functions.Function2;

public final class AuthSectionDispatcher implements Function2 {
    public final int classId;
    /**
     * Passed unchanged as the first argument to whichever restart function runs; invoke never
     * alters it.
     */
    public final int changedFlags;

    /**
     * Parameter order is changedFlags then classId, the reverse of the field order. Swapping them
     * at a call site selects a different target without any error.
     */
    public AuthSectionDispatcher(int changedFlags, int classId) {
        this.classId = classId;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int classId = this.classId;
        c0.l composer = (c0.l) composerArg;
        // Unboxing throws NullPointerException when the second argument is null, and the cast
        // throws ClassCastException when it is not an Integer.
        int intValue = ((Integer) flagsArg).intValue();
        // Cases 0 to 16 each map to one target; 17 and every unlisted value, negatives included,
        // run the withdraw-summary restart. Example: 9 and 10 both call into the reward-list file,
        // 9 to its dialog and 10 to its content function.
        switch (classId) {
            case 0:
                return AuthCommonSectionKt.restartAuthCommonSection(this.changedFlags, composer, intValue);
            case 1:
                return UserRemindersKt.restartUserReminders(this.changedFlags, composer, intValue);
            case 2:
                return GameCategorySubSectionKt.restartGameCategorySubSection(this.changedFlags, composer, intValue);
            case 3:
                return GameProviderSectionKt.restartGameProviderSection(this.changedFlags, composer, intValue);
            case 4:
                return BankTransferSectionKt.restartBankTransferSection(this.changedFlags, composer, intValue);
            case 5:
                return DepositAmountSectionKt.restartDepositAmountSection(this.changedFlags, composer, intValue);
            case 6:
                return PaymentMethodSectionKt.restartPaymentMethodSection(this.changedFlags, composer, intValue);
            case 7:
                return TermsOfUseSectionKt.restartTermsOfUseSection(this.changedFlags, composer, intValue);
            case 8:
                return InfiniteColumnKt.restartInfiniteColumn(this.changedFlags, composer, intValue);
            case 9:
                return RewardListDialogKt.restartRewardListDialog(this.changedFlags, composer, intValue);
            case 10:
                return RewardListDialogKt.restartRewardListContent(this.changedFlags, composer, intValue);
            case 11:
                return RewardReceivedDialogKt.restartRewardReceivedDialog(this.changedFlags, composer, intValue);
            case 12:
                return RewardReceivedDialogKt.restartRewardReceivedContent(this.changedFlags, composer, intValue);
            case 13:
                return RulesRegulationDialogKt.restartRulesRegulationDialog(this.changedFlags, composer, intValue);
            case 14:
                return SpinDialogKt.restartSpinDialog(this.changedFlags, composer, intValue);
            case 15:
                return SpinDialogKt.restartSpinDialogContent(this.changedFlags, composer, intValue);
            case 16:
                return SpinDialogKt.restartSpinDialogPanel(this.changedFlags, composer, intValue);
            default:
                return WithdrawSummaryDialogKt.restartWithdrawSummaryDialog(this.changedFlags, composer, intValue);
        }
    }
}
