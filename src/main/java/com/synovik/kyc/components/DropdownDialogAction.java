/*
 * Bundles a Function1, a String and one more object into a no-argument action for a dropdown or ID
 * dialog. The type of the third object depends on the tag. Tag 0 treats it as a c0.g0_2 and calls
 * onItemClick, and every other tag treats it as a Function0 and calls selectIDAndDismiss. The
 * helper's result is returned as is.
 */
package com.synovik.kyc.components;

import c0.g0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DropdownDialogAction implements Function0 {
    public final Function1 extra1;
    public final String extra2;
    public final Object extra3;
    public final int variant;

    public DropdownDialogAction(Function1 function1, String str, Object obj, int i) {
        this.variant = i;
        this.extra1 = function1;
        this.extra2 = str;
        this.extra3 = obj;
    }

    @Override
    public final Object invoke() {
        Object onItemClick;
        switch (this.variant) {
            case 0:
                // If a tag-0 instance was built with anything but a g0_2, this cast throws
                // ClassCastException when the action runs, not when it is built.
                g0_2 mutableState2 = (g0_2) this.extra3;
                onItemClick = DropdownTextFieldKt$DropdownTextField$1$1$4$3.onItemClick(
                        this.extra1, mutableState2, this.extra2);
                break;
            default:
                // Here the third object must be a Function0. It is passed last, after the same
                // Function1 and String used by tag 0.
                Function0 function0 = (Function0) this.extra3;
                onItemClick = KYCDialogIDKt$KYCDialogID$4.selectIDAndDismiss(
                        this.extra1, this.extra2, function0);
                break;
        }
        return onItemClick;
    }
}
