/*
 * Holds two untyped values and a kind, and on invoke casts the values for one of two calls: kind 0
 * passes them as x_2 and K0_2 to launchScrollToEnd, and any other kind passes them as r1_2 and
 * g0_2 to shouldHideAgreeButton.
 */
package com.talleren.designsystem.components;

import c0.g0_2;
import c0.r1_2;

import kotlin.jvm.functions.Function0;

import ye.x_2;

import y.K0_2;

public final class TermsPrivacySupplier implements Function0 {
    public final Object first;
    public final Object second;
    public final int kind;

    public TermsPrivacySupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TermsAndPrivacyScreenKt$TermsAndPrivacyScreen$4$1$4.launchScrollToEnd((x_2) this.first, (K0_2) this.second);
            default:
                return TermsAndPrivacyScreenKt.shouldHideAgreeButton((r1_2) this.first, (g0_2) this.second);
        }
    }
}
