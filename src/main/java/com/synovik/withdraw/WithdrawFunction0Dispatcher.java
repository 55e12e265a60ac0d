/*
 * Routes a terms or privacy click to one screen's handler, passing the captured MainViewModel; the
 * variant picks both the screen and which link was clicked.
 */
package com.synovik.withdraw;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class WithdrawFunction0Dispatcher implements Function0 {
    public final int variant;
    public final MainViewModel model;

    public WithdrawFunction0Dispatcher(MainViewModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Even variants 0, 2, 4 and 6 call a terms handler and odd ones a privacy handler, paired
        // by screen class: 0–1 bank linking, 2–3 GCash linking, 4–5 bank account, 6 and every
        // other number the GCash screen, so 7 or 99 both reach GCashScreenKt.onPrivacyClicked.
        switch (this.variant) {
            default:
                return GCashScreenKt.onPrivacyClicked(this.model);
            case 6:
                return GCashScreenKt.onTermsClicked(this.model);
            case 5:
                return BankAccountScreenKt.onPrivacyClicked(this.model);
            case 4:
                return BankAccountScreenKt.onTermsClicked(this.model);
            case 3:
                return LinkGcashScreenKt$LinkGCashScreen$15.onPrivacyClicked(this.model);
            case 2:
                return LinkGcashScreenKt$LinkGCashScreen$15.onTermsClicked(this.model);
            case 1:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.sendPrivacyClicked(this.model);
            case 0:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.sendTermsClicked(this.model);
        }
    }
}
