/*
 * Wraps a no-argument callback so it can be passed as a Kotlin Function0, and forwards it to one
 * of five handlers chosen by an integer fixed at construction.
 */
package com.quarevex.rewards.component;

import kotlin.jvm.functions.Function0;

public final class CallbackSwitchFunction0 implements Function0 {
    /**
     * Chosen once in the constructor and never changed, so one instance always forwards to the
     * same handler.
     */
    public final int selector;
    public final Function0 callback;

    public CallbackSwitchFunction0(int selector, Function0 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 to 3 are matched explicitly; 4, and also any negative or larger value, falls
        // through to the MoreGamesCardKt handler.
        switch (this.selector) {
            case 0:
                return GzRewardsEmptyContentKt.invokeAction(this.callback);
            case 1:
                return GzRewardsHeaderKt.invokeVoucherRedeem(this.callback);
            case 2:
                return GzRewardsHeaderKt.invokeHistoryClick(this.callback);
            case 3:
                return MoreGamesButtonKt.invokeOnClick(this.callback);
            default:
                return MoreGamesCardKt.invokeClickAction(this.callback);
        }
    }
}
