/*
 * Binds a list, an index, a click callback and a controller, so that a single-argument call can
 * pass them, with its argument cast to G.w_2, to WagerRewardsSectionKt$WagerRewards$1$1.items and
 * return that result.
 */
package com.quarevex.rewards.sections;

import D3.A_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NotificationManagerHelper implements Function1 {
    public final List items;
    public final int index;
    public final Function1 onItemClick;
    public final A_2 controller;

    /**
     * Parameter order differs from field order, so callers pass index first and items third.
     */
    public NotificationManagerHelper(int index, A_2 controller, List items, Function1 onItemClick) {
        this.items = items;
        this.index = index;
        this.onItemClick = onItemClick;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg) {
        G.w_2 scope = (G.w_2) arg;
        int index = this.index;
        Function1 onItemClick = this.onItemClick;
        return WagerRewardsSectionKt$WagerRewards$1$1.items(items, index, onItemClick, controller, scope);
    }
}
