/*
 * Binds a boolean and a String to one of three label-drawing functions behind a two-argument
 * function. Both targets of the first two tags live in different component files. Any tag other
 * than 0 or 1 reaches recomposeAmountSection with the same two values. The two ints and the
 * call-time arguments are forwarded unchanged in every case.
 */
package com.synovik.kyc.components;

import com.synovik.otp.components.ProgressCircleKt;
import com.quarevex.rewards.sections.ExclusiveRewardsComponentsKt;

import kotlin.jvm.functions.Function2;

public final class CircleTagLabelContent implements Function2 {
    public final boolean extra1;
    public final String extra2;
    public final int changedParam;
    public final int defaultsParam;
    public final int variant;

    /**
     * The argument order is the boolean, the String, changedParam, defaultsParam and then the tag.
     * The stored String may be null, since it is passed through without a cast.
     */
    public CircleTagLabelContent(boolean z, String str, int i, int i2, int i3) {
        this.variant = i3;
        this.extra1 = z;
        this.extra2 = str;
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
                return CircleTagKt.circleTagContent(
                        this.extra1, this.extra2,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            case 1:
                return ProgressCircleKt.circleTagComposable(
                        this.extra1, this.extra2,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
            // For example, tag 2 or tag 7 both land here, with extra1 as the first argument.
            default:
                return ExclusiveRewardsComponentsKt.recomposeAmountSection(
                        this.extra1, this.extra2,
                        i2, i3, (c0.l) obj, ((Integer) obj2).intValue());
        }
    }
}
