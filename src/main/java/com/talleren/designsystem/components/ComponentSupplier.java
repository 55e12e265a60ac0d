/*
 * Holds three untyped arguments and a kind chosen by the caller, and on invoke casts them to the
 * types the selected function needs. Kinds 0 and 1 have their own branches, and every other value,
 * negative ones included, falls through to ZolozViewKt.onZolozViewAction.
 */
package com.talleren.designsystem.components;

import android.content.Context;

import c0.d0_2;
import c0.g0_2;

import ye.x_2;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int kind;

    public ComponentSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GenerateCaptchaKt$CustomImageSlider$1$4$1.invokeFinishedWithScope((Function0) this.firstArg, (x_2) this.secondArg, (d0_2) this.thirdArg);
            case 1:
                // The stored order is swapped here: secondArg becomes the Context and firstArg the
                // first String.
                return ImagesKt.openSocialMediaOrLink((Context) this.secondArg, (String) this.firstArg, (String) this.thirdArg);
            default:
                return ZolozViewKt.onZolozViewAction((Function0) this.firstArg, (g0_2) this.secondArg, (g0_2) this.thirdArg);
        }
    }
}
