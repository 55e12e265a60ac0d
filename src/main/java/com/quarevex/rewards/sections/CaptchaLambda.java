/*
 * Adapts two static functions to the two-argument Function2 interface. The constructor captures a
 * modifier, the data and two ints, and invoke passes them on together with its own two arguments.
 * Kind 0 selects recomposeHistoryBonusCredit and every other kind selects
 * recomposeHistoryBonusCreditContent. Both calls take the same arguments in the same order, so
 * kind is the only difference between instances.
 */
package com.quarevex.rewards.sections;

import com.talleren.data.model.response.ListAndBalanceData;

import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class CaptchaLambda implements Function2 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    public final r_2 modifier;
    public final ListAndBalanceData data;
    /**
     * Passed through uninterpreted, just before defaults, in either call.
     */
    public final int changed;
    public final int defaults;

    public CaptchaLambda(r_2 modifier, ListAndBalanceData data, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.data = data;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch unboxes the second argument before calling, so a null there throws
        // NullPointerException and a non-Integer throws ClassCastException, both before the target
        // runs.
        switch (kind) {
            case 0:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return HistoryBonusCreditSectionKt.recomposeHistoryBonusCredit(modifier, data, changed, defaults,
                            composer, intValue);
                }
            default:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return HistoryBonusCreditSectionKt.recomposeHistoryBonusCreditContent(modifier, data, changed,
                            defaults, composer, intValue);
                }
        }
    }
}
