/*
 * Binds an AuthenticationViewModel, an Android Context and several captured values into a
 * no-argument function that starts a sign-up or a sign-in request. The constructor used fixes
 * classId. The all-g0_2 form sets 0 and forwards to onSignUpRequested. The form taking a String
 * sets 1 and forwards to onSignInRequested.
 */
package com.talleren.ui.section.auth;

import android.content.Context;

import c0.g0_2;

import com.talleren.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;

public final class AuthSignUpScreenThunk implements Function0 {
    public final int classId;
    public final Context context;
    public final AuthenticationViewModel viewModel;
    public final g0_2 firstState;
    public final g0_2 secondState;
    /**
     * Holds a g0_2 when classId is 0 and a String when classId is 1; invoke casts it to match that
     * case.
     */
    public final Object extra;
    public final g0_2 thirdState;

    public AuthSignUpScreenThunk(AuthenticationViewModel viewModel, Context context, g0_2 firstState, g0_2 secondState, g0_2 thirdState, g0_2 extraState) {
        this.classId = 0;
        this.viewModel = viewModel;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.extra = extraState;
    }

    public AuthSignUpScreenThunk(AuthenticationViewModel viewModel, Context context, String text, g0_2 firstState, g0_2 secondState, g0_2 thirdState) {
        this.classId = 1;
        this.viewModel = viewModel;
        this.context = context;
        // Here the String fills extra, so the three g0_2 parameters shift into firstState through
        // thirdState, and invoke passes the text ahead of them.
        this.extra = text;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        AuthenticationViewModel viewModel = this.viewModel;
        switch (classId) {
            case 0:
                {
                    g0_2 inputValue = this.firstState;
                    g0_2 fullPhoneNumber = this.secondState;
                    return SignUpScreenContentKt.onSignUpRequested(viewModel, this.context, inputValue, fullPhoneNumber, this.thirdState, (g0_2) this.extra);
                }
            default:
                {
                    String text = (String) this.extra;
                    g0_2 inputValue = this.firstState;
                    return SignUpScreenContentKt.onSignInRequested(viewModel, this.context, text, inputValue, this.secondState, this.thirdState);
                }
        }
    }
}
