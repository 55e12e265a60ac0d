/*
 * Calls one of two static methods with a single object captured at construction, cast to the type
 * that method needs.
 */
package com.synovik.kyc;

import D3.A_2;

import G.G_2;

import kotlin.jvm.functions.Function0;

/** Dispatches zero-argument callbacks that need one captured object. */
public final class StateProvider implements Function0 {
    public final int selector;
    public final Object state;

    public StateProvider(Object obj, int i) {
        this.selector = i;
        this.state = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Only selector 0 casts to G_2; any other selector takes the default and needs an
                // A_2.
                return KYCScreenKt$KYCScreen$39$2$1$1.firstVisibleIndex((G_2) this.state);
            default:
                return KYCScreenKt.navigateToAccount((A_2) this.state);
        }
    }
}
