/*
 * Stores the arguments for either KYCDialogIDKt.invokeKYCDialogID or
 * ImagesKt.circleContainerImageScope and repeats that call each time invoke runs. The constructor
 * picks variant, and invoke uses it to cast action and extra back to whatever that constructor put
 * there.
 */
package com.synovik.kyc.components;

import com.talleren.designsystem.components.ImagesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback for the KYC ID dialog (variant 0) or an image (variant 1).
public final class KycDialogImageForwarder implements Function2 {
    public final int variant;
    public final String text;
    public final int count;
    /**
     * Holds an o0.r_2 in variant 1 and a Function1 in variant 0.
     */
    public final Object action;
    /**
     * Holds a String in variant 1 and a Function0 in variant 0.
     */
    public final Object extra;
    public final int changed;
    public final int changed1;

    /**
     * Variant 1. Its parameter list starts with o0.r_2 and count, while the variant 0 constructor
     * starts with text.
     */
    public KycDialogImageForwarder(o0.r_2 modifier, int count, String text, String extra, int changed, int changed1) {
        this.variant = 1;
        this.action = modifier;
        this.count = count;
        this.text = text;
        this.extra = extra;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public KycDialogImageForwarder(String text, int count, Function1 function1, Function0 function0, int changed, int changed1) {
        this.variant = 0;
        this.text = text;
        this.count = count;
        this.action = function1;
        this.extra = function0;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                c0.l reusing = (c0.l) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int dialogChanged = this.changed;
                int dialogChanged1 = this.changed1;
                return KYCDialogIDKt.invokeKYCDialogID(this.text, this.count, (Function1) this.action, (Function0) this.extra, dialogChanged, dialogChanged1, reusing, changed);
            // Only variant 1 reaches here. The branch casts action to o0.r_2, so an object built
            // by the other constructor must never take this path.
            default:
                c0.l reusing2 = (c0.l) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                int imageChanged = this.changed;
                int imageChanged1 = this.changed1;
                return ImagesKt.circleContainerImageScope((o0.r_2) this.action, this.count, this.text, (String) this.extra, imageChanged, imageChanged1, reusing2, changed2);
        }
    }
}
