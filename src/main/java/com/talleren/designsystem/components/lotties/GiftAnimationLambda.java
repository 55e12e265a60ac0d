/*
 * Turns one captured animation-state value into a no-argument callback. Each invoke() passes that
 * value to one of two static GiftAnimattionKt functions and returns what that function returns;
 * the variant fixed at construction picks the function.
 */
package com.talleren.designsystem.components.lotties;

import kotlin.jvm.functions.Function0;

public final class GiftAnimationLambda implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    public final C4.a_2 animationState;

    public GiftAnimationLambda(C4.a_2 animationState, int variant) {
        this.variant = variant;
        this.animationState = animationState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return GiftAnimattionKt.getProgress$lambda$7$lambda$1(this.animationState);
            // Every variant except 0 lands here, so 1 and 7 both take the background-progress
            // call.
            default:
                return GiftAnimattionKt.getBackgroundProgress$lambda$25$lambda$3(this.animationState);
        }
    }
}
