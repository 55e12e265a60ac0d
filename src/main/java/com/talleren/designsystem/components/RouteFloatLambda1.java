/*
 * Combines a captured float and payload with each incoming argument and forwards them to a
 * route-specific helper. Routes 0 to 2 need the payload to be a d0_2, while the default branch
 * needs a Function1. The payload given to the constructor must therefore match the chosen id.
 */
package com.talleren.designsystem.components;

import G.w_2;

import c0.d0_2;

import com.quarevex.rewards.sections.PlayToWinRewardsSectionKt;
import com.talleren.designsystem.components.texts.ScalableTextKt;

import k1.d_2;

import kotlin.jvm.functions.Function1;

import X0.S_2;

public final class RouteFloatLambda1 implements Function1 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final float scale;
    /**
     * Typed as Object because its real type varies by route, and it is cast again on every invoke.
     */
    public final Object payload;

    public RouteFloatLambda1(float scale, Object payload, int routeId) {
        this.routeId = routeId;
        this.scale = scale;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.routeId) {
            case 0:
                return GenerateCaptchaKt.invokeSliderOffset(this.scale, (d0_2) this.payload, (d_2) obj);
            case 1:
                // Routes 1 and 2 pass identical arguments to two different ScalableTextKt helpers,
                // so only the id tells them apart.
                return ScalableTextKt.invokeRipple(this.scale, (d0_2) this.payload, (S_2) obj);
            case 2:
                return ScalableTextKt.invoke(this.scale, (d0_2) this.payload, (S_2) obj);
            default:
                return PlayToWinRewardsSectionKt.playToWinRewardsSection(this.scale, (Function1) this.payload, (w_2) obj);
        }
    }
}
