/*
 * Binds three g0_2 references into a no-argument function whose invoke forwards them, by classId,
 * to the sign-in toggle-input, clear-OTP or reset-verification handler, or to the sign-up send-OTP
 * handler. Every case receives the same three references.
 */
package com.talleren.ui.section.auth;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class AuthScreenContentThunk implements Function0 {
    public final int classId;
    public final g0_2 firstState;
    public final g0_2 secondState;
    public final g0_2 thirdState;

    public AuthScreenContentThunk(g0_2 firstState, g0_2 secondState, g0_2 thirdState, int classId) {
        this.classId = classId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        // The fields are read into locals before the switch so each branch passes them in the same
        // order: first, second, then third.
        g0_2 otpCode = this.thirdState;
        g0_2 inputValue = this.firstState;
        g0_2 fullPhoneNumber = this.secondState;
        switch (classId) {
            case 0:
                return SignInScreenContentKt.onToggleInputMode(inputValue, fullPhoneNumber, otpCode);
            case 1:
                return SignInScreenContentKt.clearOtpState(inputValue, fullPhoneNumber, otpCode);
            case 2:
                return SignInScreenContentKt.resetVerificationState(inputValue, fullPhoneNumber, otpCode);
            default:
                return SignUpScreenContentKt.onSendOtpClicked(inputValue, fullPhoneNumber, otpCode);
        }
    }
}
