/*
 * Holds the stroke width, dash length, gap, corner radius and packed color of a dashed border, and
 * on each invoke forwards them with the argument to the dashed-border draw helper.
 */
package com.talleren.ui.component;

import kotlin.jvm.functions.Function1;

import x0.f_2;

/** Draw lambda of the dashed line. */
public final class DashedLineDrawLambda implements Function1 {
    public final float strokeWidth;
    public final float dashWidth;
    public final float dashGap;
    public final float cornerRadius;
    public final long color;

    public DashedLineDrawLambda(final float strokeWidth, final float dashWidth, final float dashGap, final float cornerRadius, final long color) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast to f_2, so any other type throws ClassCastException; the helper
        // takes color first, unlike the constructor order.
        return DashedLineKt.drawDashedBorderBehind(this.color, this.strokeWidth, this.dashWidth, this.dashGap, this.cornerRadius, (f_2) o);
    }
}
