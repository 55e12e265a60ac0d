/*
 * Wraps one captured object so an argument-less call can pass it to one of six functions. Kinds 0
 * to 4 treat the object as a Function0, and the default branch treats it as an ArrayList.
 */
package com.quarevex.rewards.sections;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

// Argument-less lambda bound to one captured value; kind selects which body runs.
public final class BoundSwitchFunction0 implements Function0 {
    public final int kind;
    /**
     * Typed only as Object; the cast in invoke must match the kind, otherwise invoke throws
     * ClassCastException.
     */
    public final Object target;

    public BoundSwitchFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BonusCouponsSectionKt$CouponsSection$3$1$2.invokeAction((Function0) this.target);
            case 1:
                return BonusCouponsSectionKt.invokeCouponItemAction((Function0) this.target);
            case 2:
                return GameListAppGamesKt.invokeClearCallback((Function0) this.target);
            case 3:
                return PlayToWinRewardsSectionKt.invokeCallback((Function0) this.target);
            case 4:
                return WagerRewardsContentKt.invokeClickAction((Function0) this.target);
            // Reached for kind 5 and for any unlisted kind; this is the only branch that expects a
            // list rather than a callback.
            default:
                return WagerRewardsSectionKt.sizeOfList((ArrayList) this.target);
        }
    }
}
