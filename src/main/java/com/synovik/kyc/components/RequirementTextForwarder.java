/*
 * Captures a String, a boolean and an int and replays either RequiredTitleKt.invokeRequiredTitle
 * or RequirementTextKt.invokeRequirementText with them. Both constructors take the same three
 * values, so the argument order alone decides the variant.
 */
package com.synovik.kyc.components;

import com.talleren.designsystem.components.RequirementTextKt;

import kotlin.jvm.functions.Function2;

// Recomposition callback for the required title (variant 0) or the requirement text (variant 1).
public final class RequirementTextForwarder implements Function2 {
    public final int variant;
    public final String text;
    public final boolean flag;
    public final int changed;

    /**
     * The (boolean, String, int) order gives variant 0. Swapping the first two arguments silently
     * selects the other call.
     */
    public RequirementTextForwarder(boolean flag, String text, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.text = text;
        this.changed = changed;
    }

    public RequirementTextForwarder(String text, boolean flag, int changed) {
        this.variant = 1;
        this.text = text;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Unboxed before the switch, so a null or non-Integer second argument fails for both
        // variants before any call is made.
        int $changed = ((Integer) changedArg).intValue();
        switch (this.variant) {
            case 0:
                c0.l composer = (c0.l) composerArg;
                String title = this.text;
                boolean titleFlag = this.flag;
                int titleChanged = this.changed;
                return RequiredTitleKt.invokeRequiredTitle(title, titleFlag, titleChanged, composer, $changed);
            default:
                c0.l composer2 = (c0.l) composerArg;
                boolean requirementFlag = this.flag;
                int requirementChanged = this.changed;
                return RequirementTextKt.invokeRequirementText(this.text, requirementFlag, requirementChanged, composer2, $changed);
        }
    }
}
