/*
 * Holds a modifier, a list and two ints, and on invoke passes them with its own two arguments to
 * one of four static functions with the same parameter shape. Kinds 0 and 1 select the history
 * wager rewards function and its content variant, kind 2 the common footer, and every other value
 * the draggable layout. The argument order is identical in every branch.
 */
package com.quarevex.rewards.sections;

import com.talleren.designsystem.components.CommonFooterKt;
import com.talleren.designsystem.components.floatingContent.DraggableLayoutKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class PushType implements Function2 {
    // Selects which lambda body this instance stands for.
    public final int kind;
    public final r_2 modifier;
    /**
     * Stored by reference and not copied here, so later changes to the list reach whichever target
     * is called.
     */
    public final List items;
    public final int changed;
    public final int defaults;

    public PushType(r_2 modifier, List items, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch unboxes the second argument before calling, so a null throws
        // NullPointerException and a non-Integer throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return HistoryWagerRewardsSectionKt.recomposeHistoryWagerRewards(modifier, items, changed,
                            defaults, composer, intValue);
                }
            case 1:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return HistoryWagerRewardsSectionKt.recomposeHistoryWagerRewardsContent(modifier, items, changed,
                            defaults, composer, intValue);
                }
            case 2:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return CommonFooterKt.recomposeCommonFooter(modifier, items, changed, defaults, composer,
                            intValue);
                }
            // Reached by 3 and by any value outside 0 to 2, negative ones included.
            default:
                {
                    c0.l composer = (c0.l) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return DraggableLayoutKt.recomposeDraggableLayout(modifier, items, changed, defaults, composer,
                            intValue);
                }
        }
    }
}
