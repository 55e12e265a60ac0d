/*
 * Fills a w_2 argument from a captured list. Kind 0 uses the reward-list row builder and any other
 * kind uses the rules-and-regulations column builder.
 */
package com.talleren.wallet.components;

import G.w_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RouteListAction implements Function1 {
    public final int kind;
    public final List items;

    public RouteListAction(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind is only compared with 0, so any non-zero value, negative ones included, selects the
        // second builder.
        switch (this.kind) {
            case 0:
                return RewardListDialogKt$RewardListDialog$4.lazyRowContent(this.items, (w_2) obj);
            default:
                return RulesRegulationDialogKt$RulesRegulationDialog$2.populateLazyColumn(this.items, (w_2) obj);
        }
    }
}
