/*
 * Adapts a one-argument call into one of four static helpers, pairing the captured payload with
 * the incoming argument. The payload's real type depends on routeId and is cast only when invoke
 * runs. An instance built with a mismatched payload therefore fails with ClassCastException when
 * called, not when constructed.
 */
package com.talleren.designsystem.components;

import android.webkit.WebView;

import c0.d0_2;
import c0.e0_2;

import k1.s_2;

import kotlin.jvm.functions.Function1;

public final class RouteBoundLambda1 implements Function1 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final Object payload;

    /**
     * Payload comes before routeId here, the reverse of the field declarations.
     */
    public RouteBoundLambda1(Object payload, int routeId) {
        this.routeId = routeId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.routeId) {
            case 0:
                return GenerateCaptchaKt.invokeSliderSizeChanged((d0_2) this.payload, (s_2) obj);
            case 1:
                return PasswordTextFieldKt.invokeValueChange((String) obj, (Function1) this.payload);
            case 2:
                // Unboxes the argument, so a null argument throws NullPointerException before the
                // helper runs.
                int index = ((Integer) obj).intValue();
                return TermsAndPrivacyScreenKt.onIndexChanged((e0_2) this.payload, index);
            default:
                return ZolozViewKt.bindZolozWebView((String) this.payload, (WebView) obj);
        }
    }
}
