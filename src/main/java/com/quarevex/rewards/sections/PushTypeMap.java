/*
 * Captures one Function1 callback and two ints, and on invoke forwards them with its own two
 * arguments to one of three static functions. Kind 0 calls the rewards callback content function,
 * kind 1 the terms-and-privacy function, and any other kind the popular-search function. All three
 * take the same parameters in the same order.
 */
package com.quarevex.rewards.sections;

import com.talleren.designsystem.components.TermsAndPrivacyScreenKt;
import com.talleren.ui.screen.search.section.PopularSearchSectionKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PushTypeMap implements Function2 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    public final Function1 callback;
    public final int changed;
    public final int defaults;

    public PushTypeMap(Function1 callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts run before the switch, so a null or mistyped argument throws the same way
        // whichever kind is set.
        int kind = this.kind;
        c0.l composer = (c0.l) composerArg;
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PlayToWinRewardsSectionKt.recomposeRewardsCallbackContent(callback, changed, defaults,
                            composer, intValue);
                }
            case 1:
                {
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return TermsAndPrivacyScreenKt.recomposeTermsAndPrivacy(callback, changed, defaults, composer,
                            intValue);
                }
            // Reached by 2 and by every value other than 0 or 1.
            default:
                {
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return PopularSearchSectionKt.recomposePopularSearch(callback, changed, defaults, composer,
                            intValue);
                }
        }
    }
}
