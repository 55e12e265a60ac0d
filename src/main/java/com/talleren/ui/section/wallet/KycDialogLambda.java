/*
 * Wraps one no-argument action so that invoking this object passes it to one of six static helpers
 * chosen by kind, returning whatever that helper returns.
 */
package com.talleren.ui.section.wallet;

import kotlin.jvm.functions.Function0;

public final class KycDialogLambda implements Function0 {
    public final Function0 action;
    // Selects which wrapper invokes the action.
    public final int kind;

    public KycDialogLambda(int kind, Function0 function) {
        this.kind = kind;
        this.action = function;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 each map to one helper; kind 5 and any value outside 0 to 4 reach the
        // default.
        switch (this.kind) {
            case 0:
                return WalletCommonSectionKt$KycDialog$4.invokeAgreeCallback(this.action);
            case 1:
                return LinkAccountSectionKt.invokeAction(this.action);
            case 2:
                return MyBalanceSectionKt.invokeAction(this.action);
            case 3:
                return WalletCommonSectionKt.invokeKycAction(this.action);
            case 4:
                return WalletCommonSectionKt.invokeSuccessDismiss(this.action);
            default:
                return WalletCommonSectionKt.invokeSuccessDepositAction(this.action);
        }
    }
}
