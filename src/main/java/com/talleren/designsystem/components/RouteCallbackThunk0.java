/*
 * Defers a call that needs a one-argument callback: route 0 passes it to the captcha request
 * helper, and any other id passes it to the terms-and-privacy click sender.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteCallbackThunk0 implements Function0 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final Function1 callback;

    public RouteCallbackThunk0(Function1 callback, int routeId) {
        this.routeId = routeId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.routeId) {
            case 0:
                return GenerateCaptchaKt.invokeGenerateCaptchaRequest(this.callback);
            default:
                // The default branch also catches unexpected ids, so no id makes this method
                // throw.
                return TermsAndPrivacyScreenKt.sendTermsAndPrivacyClicks(this.callback);
        }
    }
}
