/*
 * Captures a label, an int, a click callback and two more ints, and on invoke with an l and an int
 * forwards all of them, followed by those two invoke arguments. Kind 0 sends them to
 * TopBarVerifyMoreKt.invokeCustomTopVerifyBar, and any other kind sends them to
 * ChangeAvatarSectionKt.relaunchAvatarBottomModalItems.
 */
package com.talleren.designsystem.components;

import com.talleren.ui.section.account.ChangeAvatarSectionKt;

import c0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarContentLambda implements Function2 {
    public final String label;
    public final int intArg;
    public final Function0 onClick;
    public final int firstInt;
    public final int secondInt;
    public final int kind;

    /**
     * The parameter order matches the callee order exactly, with kind appended last and never
     * forwarded.
     */
    public TopBarContentLambda(String str, int i, Function0 function0, int i2, int i3, int i4) {
        this.kind = i4;
        this.label = str;
        this.intArg = i;
        this.onClick = function0;
        this.firstInt = i2;
        this.secondInt = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return TopBarVerifyMoreKt.invokeCustomTopVerifyBar(this.label, this.intArg, this.onClick, this.firstInt, this.secondInt, composer, intValue);
            default:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ChangeAvatarSectionKt.relaunchAvatarBottomModalItems(this.label, this.intArg, this.onClick, this.firstInt, this.secondInt, composer2, intValue2);
        }
    }
}
