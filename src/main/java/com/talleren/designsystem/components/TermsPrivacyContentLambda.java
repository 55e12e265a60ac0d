/*
 * Captures a flag, a K0_2 value, a click callback and two ints, and on invoke with an l and an int
 * forwards them to one of two TermsAndPrivacyScreenKt functions. Kind 0 selects
 * recomposeTermsOfUseContent and any other value selects invokePrivacyPolicyContent, and both
 * receive identical arguments in identical order.
 */
package com.talleren.designsystem.components;

import c0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import y.K0_2;

public final class TermsPrivacyContentLambda implements Function2 {
    public final boolean enabled;
    public final K0_2 config;
    public final Function0 onClick;
    public final int firstInt;
    public final int secondInt;
    public final int kind;

    /**
     * kind is the last constructor parameter, after the two ints that are passed on unchanged as
     * the fourth and fifth callee arguments.
     */
    public TermsPrivacyContentLambda(boolean z, K0_2 config, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.enabled = z;
        this.config = config;
        this.onClick = function0;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return TermsAndPrivacyScreenKt.recomposeTermsOfUseContent(this.enabled, this.config, this.onClick, this.firstInt, this.secondInt, composer, intValue);
            default:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TermsAndPrivacyScreenKt.invokePrivacyPolicyContent(this.enabled, this.config, this.onClick, this.firstInt, this.secondInt, composer2, intValue2);
        }
    }
}
