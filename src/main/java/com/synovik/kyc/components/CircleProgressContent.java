/*
 * Binds a float and a boolean to one of two progress drawing functions behind a two-argument
 * function. The stored values and both ints are forwarded unchanged, followed by the call-time
 * c0.l and unboxed Integer. Tag 0 calls progressLineContent, and any other tag calls
 * progressLineComposable.
 */
package com.synovik.kyc.components;

import com.synovik.otp.components.ProgressCircleKt;

import kotlin.jvm.functions.Function2;

public final class CircleProgressContent implements Function2 {
    public final boolean extra;
    public final int changedParam;
    public final int defaultsParam;
    public final float extraFloat;
    public final int variant;

    /**
     * The variant tag is the last int, after changedParam and defaultsParam.
     */
    public CircleProgressContent(float f, boolean z, int i, int i2, int i3) {
        this.variant = i3;
        this.extraFloat = f;
        this.extra = z;
        this.changedParam = i;
        this.defaultsParam = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        int i2 = this.changedParam;
        int i3 = this.defaultsParam;
        switch (i) {
            case 0:
                return CircleTagKt.progressLineContent(
                        this.extraFloat, this.extra,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            // A null second invoke argument fails on unboxing before the call is made.
            default:
                return ProgressCircleKt.progressLineComposable(
                        this.extraFloat, this.extra,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
        }
    }
}
