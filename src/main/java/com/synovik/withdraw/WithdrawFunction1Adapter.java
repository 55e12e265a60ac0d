/*
 * Adapts one of five one-argument callbacks to a Function1 with one captured object. Variants 0–3
 * treat the captured object as a ComposeScope and the argument as an OtpRoute for a navigation
 * call. The default branch treats them as a Function1 and a CaptchaIntent and forwards the intent.
 */
package com.synovik.withdraw;

import app.dispatch2.ComposeScope;
import app.dispatch2.OtpRoute;

import com.talleren.common.viewmodels.CaptchaIntent;

import kotlin.jvm.functions.Function1;

public final class WithdrawFunction1Adapter implements Function1 {
    public final int variant;
    public final Object captured;

    /**
     * The captured object's type is not checked here; the cast in invoke throws ClassCastException
     * if it does not suit the variant.
     */
    public WithdrawFunction1Adapter(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (variant) {
            default:
                return LinkGcashScreenKt.forwardCaptchaIntent((Function1) captured, (CaptchaIntent) p0);
            case 3:
                return GCashScreenKt.configureAccountNavigation((ComposeScope) captured, (OtpRoute) p0);
            case 2:
                return BankAccountScreenKt.configurePopUpNavigation((ComposeScope) captured, (OtpRoute) p0);
            case 1:
                return LinkGcashScreenKt$LinkGCashScreen$15.navigateWithPopUpTo((ComposeScope) captured, (OtpRoute) p0);
            case 0:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.navigateWithPopUp((ComposeScope) captured, (OtpRoute) p0);
        }
    }
}
