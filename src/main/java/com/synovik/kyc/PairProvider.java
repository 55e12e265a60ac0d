/*
 * Calls one of two static methods with two objects captured at construction, casting them to the
 * types that method needs.
 */
package com.synovik.kyc;

import D3.A_2;

import G.G_2;

import kotlin.jvm.functions.Function0;

import ye.x_2;

/** Dispatches zero-argument callbacks that need two captured objects. */
public final class PairProvider implements Function0 {
    public final int selector;
    public final Object first;
    public final Object second;

    public PairProvider(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Selector 0 needs an x_2 and a G_2. Every other selector takes the default path, which
        // needs first to be a KYCViewModel and second an A_2.
        switch (this.selector) {
            case 0:
                return KYCScreenKt$KYCScreen$39$2$7.scrollToTop((x_2) this.first, (G_2) this.second);
            default:
                return KYCScreenKt.submitKyc((KYCViewModel) this.first, (A_2) this.second);
        }
    }
}
