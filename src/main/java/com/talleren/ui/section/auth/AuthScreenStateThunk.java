/*
 * Captures an e0_2 reference, an AuthenticationViewModel and four g0_2 references. On invoke it
 * forwards all six either to the sign-in send-and-countdown handler (classId 0) or to the sign-up
 * resend handler (any other classId). Both calls take the arguments in constructor order:
 * primaryState, the view model, then firstState through fourthState. A caller that swaps two g0_2
 * arguments at construction changes which value each handler sees, with no error raised.
 */
package com.talleren.ui.section.auth;

import c0.e0_2;
import c0.g0_2;

import com.talleren.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;

public final class AuthScreenStateThunk implements Function0 {
    public final int classId;
    public final g0_2 firstState;
    public final g0_2 secondState;
    public final AuthenticationViewModel viewModel;
    public final g0_2 thirdState;
    public final e0_2 primaryState;
    public final g0_2 fourthState;

    public AuthScreenStateThunk(e0_2 primaryState, AuthenticationViewModel viewModel, g0_2 firstState, g0_2 secondState, g0_2 thirdState, g0_2 fourthState, int classId) {
        this.classId = classId;
        this.primaryState = primaryState;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        g0_2 firstState = this.firstState;
        g0_2 secondState = this.secondState;
        e0_2 primaryState = this.primaryState;
        AuthenticationViewModel viewModel = this.viewModel;
        g0_2 thirdState = this.thirdState;
        g0_2 fourthState = this.fourthState;
        // Only 0 selects sign-in; every other value, 1 included, goes to the sign-up resend.
        switch (classId) {
            case 0:
                return SignInScreenContentKt$SignInScreen$13$1$1$1$8.sendOtpAndStartCountdown(primaryState, viewModel, firstState, secondState, thirdState, fourthState);
            default:
                return SignUpScreenContentKt$SignUpScreen$11$1$1$1$1$5.resendOtp(primaryState, viewModel, firstState, secondState, thirdState, fourthState);
        }
    }
}
