/*
 * Maps an integer kind to one of thirty argument-less static calls spread over several wallet and
 * dialog classes, so a single class can stand in for many zero-argument callbacks. Kind is the
 * only state, so two instances built with the same kind make the same call, and invoke returns
 * whatever the chosen method returns.
 */
package com.talleren.ui.section.wallet;

import com.talleren.wallet.components.RewardListDialogKt;
import com.talleren.wallet.components.RewardReceivedDialogKt;
import com.talleren.wallet.components.RulesRegulationDialogKt;

import kotlin.jvm.functions.Function0;

public final class WalletSectionProvider implements Function0 {
    // Selects which argument-less callback is forwarded to.
    public final int kind;

    /**
     * No range check: any kind outside 0 to 28, including negatives, is accepted and falls through
     * to the default branch.
     */
    public WalletSectionProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases group by owning class: 0 to 2 go to the deposit submit section, 3 to the link
        // account section, 4 and 5 to the balance section, 6 to 11 to the terms section, 12 to 22
        // to the common wallet section, and 23 to 25 and 26 to 28 to the two reward dialogs.
        switch (this.kind) {
            case 0:
                return DepositSubmitInfoSectionKt.noOpPrimaryAction();
            case 1:
                return DepositSubmitInfoSectionKt.noOpSecondaryAction();
            case 2:
                return DepositSubmitInfoSectionKt.noOpTertiaryAction();
            case 3:
                return LinkAccountSectionKt.noOpAction();
            case 4:
                return MyBalanceSectionKt.noOpAction();
            case 5:
                return MyBalanceSectionKt.noOpCallback();
            case 6:
                return TermsOfUseSectionKt.termsAndPrivacyH5NoOp();
            case 7:
                return TermsOfUseSectionKt.termsOfUseFirstNoOp();
            case 8:
                return TermsOfUseSectionKt.termsOfUseSecondNoOp();
            case 9:
                return TermsOfUseSectionKt.termsOfUseThirdNoOp();
            case 10:
                return TermsOfUseSectionKt.termsAndPrivacyTextFirstNoOp();
            case 11:
                return TermsOfUseSectionKt.termsAndPrivacyTextSecondNoOp();
            case 12:
                return WalletCommonSectionKt.emptyDepositSummaryAction();
            case 13:
                return WalletCommonSectionKt.emptySuccessDepositDismiss();
            case 14:
                return WalletCommonSectionKt.emptySuccessDepositClaim();
            case 15:
                return WalletCommonSectionKt.emptyErrorAction();
            case 16:
                return WalletCommonSectionKt.emptyDepositSummaryConfirm();
            case 17:
                return WalletCommonSectionKt.emptyDepositSummaryClose();
            case 18:
                return WalletCommonSectionKt.emptyWithdrawTipsAction();
            case 19:
                return WalletCommonSectionKt.emptyWithdrawTipsLater();
            case 20:
                return WalletCommonSectionKt.emptyWithdrawTipsCancel();
            case 21:
                return WalletCommonSectionKt.emptyKycDismiss();
            case 22:
                return WalletCommonSectionKt.emptyKycAction();
            case 23:
                return RewardListDialogKt.emptyPrimaryAction();
            case 24:
                return RewardListDialogKt.emptySecondaryAction();
            case 25:
                return RewardListDialogKt.emptyTertiaryAction();
            case 26:
                return RewardReceivedDialogKt.noOpDismissAction();
            case 27:
                return RewardReceivedDialogKt.noOpSecondaryAction();
            case 28:
                return RewardReceivedDialogKt.noOpConfirmAction();
            // Reached by 29 and by every other unmatched value.
            default:
                return RulesRegulationDialogKt.noOpAction();
        }
    }
}
