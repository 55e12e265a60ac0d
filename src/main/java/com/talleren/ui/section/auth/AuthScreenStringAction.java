/*
 * Turns one text input into a call to one of three text-change handlers chosen by classId, passing
 * the three captured g0_2 references ahead of the text. The value is cast to String before the
 * switch, so a non-String argument throws ClassCastException whichever case would run.
 */
package com.talleren.ui.section.auth;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

public final class AuthScreenStringAction implements Function1 {
    public final int classId;
    public final g0_2 firstState;
    public final g0_2 secondState;
    public final g0_2 thirdState;

    public AuthScreenStringAction(g0_2 firstState, g0_2 secondState, g0_2 thirdState, int classId) {
        this.classId = classId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int classId = this.classId;
        String text = (String) value;
        g0_2 inputValue = this.firstState;
        g0_2 fullPhoneNumber = this.secondState;
        g0_2 selectedRegionCode = this.thirdState;
        // Cases 0 and 1 go to two separate sign-in handlers; any other classId goes to the sign-up
        // verification-code handler.
        switch (classId) {
            case 0:
                return SignInScreenContentKt.onPasswordChanged(inputValue, fullPhoneNumber, selectedRegionCode, text);
            case 1:
                return SignInScreenContentKt.onPasswordTextChanged(inputValue, fullPhoneNumber, selectedRegionCode, text);
            default:
                return SignUpScreenContentKt.onVerificationCodeChanged(inputValue, fullPhoneNumber, selectedRegionCode, text);
        }
    }
}
