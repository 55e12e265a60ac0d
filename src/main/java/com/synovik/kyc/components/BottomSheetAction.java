/*
 * Turns one stored Function0 into a new no-argument action chosen by an int tag. invoke passes
 * that function to one of three KYC dialog helpers and returns its result. Tag 0 and tag 1 have
 * their own helpers, and every other tag goes to invokeDismissCallback.
 */
package com.synovik.kyc.components;

import kotlin.jvm.functions.Function0;

public final class BottomSheetAction implements Function0 {
    public final Function0 input;
    public final int variant;

    public BottomSheetAction(int i, Function0 function0) {
        this.variant = i;
        this.input = function0;
    }

    @Override
    public final Object invoke() {
        Object invokeDismissAction;
        switch (this.variant) {
            case 0:
                invokeDismissAction = IDBottomSheetKt$IDBottomSheet$1.invokeDismissAction(this.input);
                break;
            case 1:
                invokeDismissAction = KYCDialogIDKt$KYCDialogID$4.invokeAction(this.input);
                break;
            default:
                invokeDismissAction = KYCDialogIDKt.invokeDismissCallback(this.input);
                break;
        }
        return invokeDismissAction;
    }
}
