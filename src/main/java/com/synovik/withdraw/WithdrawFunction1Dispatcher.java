/*
 * Maps a bare variant number to one of seventeen single-argument handlers with no captured state.
 * The argument's expected type is set by the variant and checked only by the cast in invoke.
 */
package com.synovik.withdraw;

import dispatch.PopUpBuilder;

import app.wallet.WalletEvent;

import com.talleren.common.viewmodels.CaptchaIntent;

import kotlin.jvm.functions.Function1;

public final class WithdrawFunction1Dispatcher implements Function1 {
    public final int variant;

    public WithdrawFunction1Dispatcher(int variant) {
        this.variant = variant;
    }

    /**
     * Expected argument types: PopUpBuilder for 0, 4, 5 and 9; Integer for 1 and 2; String for 3,
     * 7 and the default; WalletEvent for 6, 8, 10, 11, 13 and 14; CaptchaIntent for 12 and 15. A
     * wrong type throws ClassCastException, while null passes the cast and reaches the handler.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 15:
                return LinkGcashScreenKt.ignorePreviewCaptchaIntent((CaptchaIntent) obj);
            case 14:
                return LinkGcashScreenKt.ignoreScreenEvent((WalletEvent) obj);
            case 13:
                return LinkGcashScreenKt.ignorePreviewEvent((WalletEvent) obj);
            case 12:
                return LinkGcashScreenKt.ignoreCaptchaIntent((CaptchaIntent) obj);
            case 11:
                return LinkBankAccountScreenKt.ignoreEvent((WalletEvent) obj);
            case 10:
                return LinkBankAccountScreenKt.ignorePreviewEvent((WalletEvent) obj);
            case 9:
                return GCashScreenKt.setPopUpToInclusive((PopUpBuilder) obj);
            case 8:
                return GCashScreenKt.ignoreGCashEvent((WalletEvent) obj);
            case 7:
                return BankListDialogKt.ignoreSelection((String) obj);
            case 6:
                return BankAccountScreenKt.ignoreScreenEvent((WalletEvent) obj);
            case 5:
                return BankAccountScreenKt.setPopUpToInclusive((PopUpBuilder) obj);
            case 4:
                return LinkGcashScreenKt$LinkGCashScreen$15.setPopUpToInclusive((PopUpBuilder) obj);
            case 3:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.ignoreText((String) obj);
            case 2:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.echoInt((Integer) obj);
            case 1:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.echoIntArg((Integer) obj);
            // The default label sits after case 0 yet still catches only numbers below 0 or above
            // 15, sending them to the password input handler.
            case 0:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.setPopUpToInclusive((PopUpBuilder) obj);
            default:
                return WithdrawPasswordKt.ignorePasswordInput((String) obj);
        }
    }

}
