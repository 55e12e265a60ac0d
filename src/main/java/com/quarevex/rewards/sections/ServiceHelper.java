/*
 * Binds a list, a controller, a click callback and an int. A two-argument call can then forward
 * them, with its first argument cast to c0.l and the int unboxed from the second, to
 * WagerRewardsSectionKt.recomposeWagerRewards.
 */
package com.quarevex.rewards.sections;

import D3.A_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ServiceHelper implements Function2 {
    public final List items;
    public final A_2 controller;
    public final Function1 onItemClick;
    public final int changed;

    /**
     * Parameters run changed, controller, items, onItemClick, not field order, and unlike most
     * sibling classes there is no defaults value.
     */
    public ServiceHelper(int changed, A_2 controller, List items, Function1 onItemClick) {
        this.items = items;
        this.controller = controller;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c0.l composer = (c0.l) composerArg;
        int intValue = (Integer) changedArg;
        Function1 onItemClick = this.onItemClick;
        int changed = this.changed;
        return WagerRewardsSectionKt.recomposeWagerRewards(items, controller, onItemClick, changed, composer,
                intValue);
    }
}
