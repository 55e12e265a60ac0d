/*
 * Lets a stored Function1 be run as a no-argument Function0, by passing it to one of two static
 * captcha methods chosen by id.
 */
package com.synovik.settings.credentials;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LauncherTouchListener implements Function0 {

    public final int id;
    /**
     * Passed unchanged to the chosen method on every invoke.
     */
    public final Function1 callback;

    public  LauncherTouchListener(Function1 callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12.sendCaptchaReset(callback);
            // Any id other than 0, such as 1 or 5, calls resetCaptchaState.
            default:
                return ChangePhoneNumberScreenKt$ChangePhoneNumberScreen$12$1$1$4.resetCaptchaState(callback);
        }
    }
}
