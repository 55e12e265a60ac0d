/*
 * Feeds one incoming value to a helper together with two captured d0_2 objects, always in
 * first-then-second order. Routes 0 and 1 cast the argument to an object type, and the default
 * branch unboxes it as a float.
 */
package com.talleren.designsystem.components;

import c0.d0_2;

import k1.d_2;

import kotlin.jvm.functions.Function1;

import L0.y_2;

public final class RouteDualStateLambda1 implements Function1 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final d0_2 first;
    public final d0_2 second;

    public RouteDualStateLambda1(d0_2 first, d0_2 second, int routeId) {
        this.routeId = routeId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.routeId) {
            case 0:
                return GameCardKt.onSizeChanged(this.first, this.second, (y_2) obj);
            case 1:
                return GenerateCaptchaKt.invokeCaptchaOffset(this.first, this.second, (d_2) obj);
            default:
                // Every id other than 0 or 1 lands here, so the argument must be a Float or the
                // cast fails.
                float sliderPosition = ((Float) obj).floatValue();
                return GenerateCaptchaKt.invokeSliderPositionChanged(this.first, this.second, sliderPosition);
        }
    }
}
