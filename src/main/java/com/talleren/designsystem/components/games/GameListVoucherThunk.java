/*
 * Wraps a zero-argument read of a shared G_2 state. Variants 0 and 1 call two isLazyListScrolling
 * helpers, and any other variant calls findCenteredItemIndex, each with the same state object.
 */
package com.talleren.designsystem.components.games;

import G.G_2;

import kotlin.jvm.functions.Function0;

public final class GameListVoucherThunk implements Function0 {
    // Selects the call that invoke forwards to
    public final int variant;
    /**
     * Passed as the only argument to whichever helper the variant picks.
     */
    public final G_2 state;

    public GameListVoucherThunk(G_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return GameListVouchersKt$GameListVouchers$4$1.isLazyListScrolling(this.state);
            case 1:
                return GameListVouchersKt$GameListVouchers$5$1.isLazyListScrolling(this.state);
            default:
                return GameListVouchersKt.findCenteredItemIndex(this.state);
        }
    }
}
