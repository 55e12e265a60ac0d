/*
 * Supplies one of seven zero-argument defaults through a single Function0 class. The stored
 * variant picks the static helper whose result invoke returns: 0 through 5 each map to a specific
 * helper, and any other value falls to GameListContainerKt.noopAction.
 */
package com.talleren.designsystem.components.games;

import kotlin.jvm.functions.Function0;

public final class GameDefaultsProvider implements Function0 {
    // Selects the call that invoke forwards to
    public final int variant;

    /**
     * No other state is kept, so two instances with the same variant behave the same.
     */
    public GameDefaultsProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AllGameSectionKt$AllGameSection$3$3$1$1$4.noOpItemClick();
            case 1:
                return AllGameSectionKt$AllGameSection$3$3$1$1$4.noOpAction();
            case 2:
                return AllGameSectionKt.emptyCallback();
            case 3:
                return ChipGameSectionKt.noOpChipSectionDefault();
            case 4:
                return ChipGameSectionKt.noOpClearSearch();
            case 5:
                return FixedGameSectionKt.doNothing();
            default:
                return GameListContainerKt.noopAction();
        }
    }
}
