/*
 * Wraps one stored Function0 so it can later be handed to one of twelve screen-specific handlers.
 * invoke picks the handler by kind and passes onAction as its only argument, so the handler
 * decides whether and when to call it.
 */
package com.synovik.withdraw;

import kotlin.jvm.functions.Function0;

public final class CallbackActionLambda implements Function0 {
    public final Function0 onAction;
    // Selects which screen this lambda belongs to.
    public final int kind;
    public CallbackActionLambda(int i, Function0 function0) {
        this.kind = i;
        this.onAction = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BankAccountScreenKt$BankAccountScreen$18.runCallback(this.onAction);
            case 1:
                return BankAccountScreenKt$BankAccountScreen$18$3$2$1$4.onTermsClick(this.onAction);
            case 2:
                return BankAccountScreenKt$BankAccountScreen$18$3$2$1$4.onPrivacyClick(this.onAction);
            case 3:
                return BankListDialogKt$BankListDialog$3.invokeDismiss(this.onAction);
            case 4:
                return GCashScreenKt$GCashScreen$18.runCallback(this.onAction);
            case 5:
                return GCashScreenKt$GCashScreen$18$3$2$1$4.openTerms(this.onAction);
            case 6:
                return GCashScreenKt$GCashScreen$18$3$2$1$4.openPrivacy(this.onAction);
            case 7:
                return LinkGcashScreenKt$LinkGCashScreen$15$3$2$6.runRequestOtp(this.onAction);
            case 8:
                return BankAccountScreenKt.invokeAction(this.onAction);
            case 9:
                return GCashScreenKt.runAccountTextAction(this.onAction);
            case 10:
                return GCashScreenKt.runAccountItemDelete(this.onAction);
            // Kind 11 lands here, and so does every value outside 0 to 10, including negatives. An
            // out-of-range kind therefore reaches the LinkGCash callback instead of throwing.
            default:
                return LinkGcashScreenKt.invokeCallback(this.onAction);
        }
    }
}
