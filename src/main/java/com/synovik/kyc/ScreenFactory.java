/*
 * Maps an integer chosen at construction to one of eleven static no-argument methods and returns
 * its result. Nothing besides the selector is captured, so two instances with the same selector
 * behave identically.
 */
package com.synovik.kyc;

import kotlin.jvm.functions.Function0;

/** Dispatches zero-argument callbacks to the screen lambdas by selector. */
public final class ScreenFactory implements Function0 {
    public final int selector;

    public ScreenFactory(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return KYCScreenKt.noOpAction();
            case 1:
                return KYCScreenKt.noOpDismiss();
            case 2:
                return KYCScreenKt.noOpReset();
            case 3:
                return KYCScreenKt.noOpAcknowledge();
            case 4:
                return KYCScreenKt.ignoreAction();
            case 5:
                return KYCScreenV2Kt.noOpAction();
            case 6:
                return KYCScreenV2Kt.noOpThirdAction();
            case 7:
                return KYCScreenV2Kt.noOpFirstAction();
            case 8:
                return KYCScreenV2Kt.noOpSecondAction();
            case 9:
                return KYCScreenV2Kt.noOpFourthAction();
            // Selector 10 and every out-of-range value, including negatives, call this same
            // method.
            default:
                return ZOLOZIdConfigScreenKt.returnUnit();
        }
    }
}
