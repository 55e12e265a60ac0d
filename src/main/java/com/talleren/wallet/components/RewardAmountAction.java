/*
 * Fills a w_2 argument from a captured list and float offset, using one of two reward-dialog row
 * builders picked by kind: kind 0 or any other value.
 */
package com.talleren.wallet.components;

import G.w_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RewardAmountAction implements Function1 {
    public final int kind;
    public final List items;
    /**
     * Captured once, so every call of the same instance lays out its rows with the same offset.
     */
    public final float offset;

    public RewardAmountAction(List list, float f, int i) {
        this.kind = i;
        this.items = list;
        this.offset = f;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        w_2 scope = (w_2) obj;
        switch (i) {
            case 0:
                return RewardReceivedDialogKt$RewardReceivedDialog$5$1$1.createLazyRowContent(this.items, this.offset, scope);
            default:
                return RewardReceivedDialogKt$RewardReceivedDialog$5$2.createLazyRowContent(this.items, this.offset, scope);
        }
    }
}
