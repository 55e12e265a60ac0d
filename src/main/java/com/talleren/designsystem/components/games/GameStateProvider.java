/*
 * Runs one of two zero-argument actions on a captured target. Variant 0 treats the target as a
 * g0_2 state and passes it to clearSearchText. Any other variant treats it as a Function0 and
 * passes it to invokeCallback.
 */
package com.talleren.designsystem.components.games;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class GameStateProvider implements Function0 {
    // Selects the call that invoke forwards to
    public final int variant;
    public final Object target;

    public GameStateProvider(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChipGameSectionKt$ChipGameSection$7$3$1$1$1.clearSearchText((g0_2) this.target);
            default:
                return ChipGameSectionKt.invokeCallback((Function0) this.target);
        }
    }
}
