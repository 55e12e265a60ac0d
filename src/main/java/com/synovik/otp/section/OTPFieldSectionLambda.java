/*
 * Captures the inputs of an OTP text field section and replays them into one of two section
 * functions when invoked. The inputs are code, phone number, email, loading flag, OTP state,
 * code-change, completion and resend callbacks, plus two int flags. invoke adds the caller's two
 * arguments, cast to l and Integer, after the captured values.
 */
package com.synovik.otp.section;

import c0.l;

import com.synovik.settings.credentials.section.TextFieldSectionKt;
import com.talleren.designsystem.states.OTPState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OTPFieldSectionLambda implements Function2 {
    // Selects which text field section invoke() calls
    public final int variant;
    public final int $$changed;
    public final int $$dirty;
    public final String code;

    public final String phoneNumber;

    public final String email;

    public final boolean isLoading;
    public final OTPState otpState;
    public final Function1 onCodeChanged;
    public final Function1 onComplete;
    public final Function0 onResend;

    /**
     * The parameter named state is stored into otpState; every other parameter is stored into the
     * field of the same name.
     */
    public OTPFieldSectionLambda(
            String code,
            String phoneNumber,
            String email,
            boolean isLoading,
            OTPState state,
            Function1 onCodeChanged,
            Function1 onComplete,
            Function0 onResend,
            int $$dirty,
            int $$changed,
            int variant
    ) {
        super();
        this.variant = variant;
        this.code = code;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.isLoading = isLoading;
        this.otpState = state;
        this.onCodeChanged = onCodeChanged;
        this.onComplete = onComplete;
        this.onResend = onResend;
        this.$$dirty = $$dirty;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0:
                // Both branches pass the same twelve arguments in the same order; only the target
                // function differs.
                return OTPTextFieldSectionKt.invokeTextFieldSection(this.code, this.phoneNumber, this.email, this.isLoading, this.otpState, this.onCodeChanged, this.onComplete, this.onResend, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
            default:
                return TextFieldSectionKt.invokeTextFieldSection(this.code, this.phoneNumber, this.email, this.isLoading, this.otpState, this.onCodeChanged, this.onComplete, this.onResend, this.$$dirty, this.$$changed, (l) composer, (Integer) changed);
        }
    }
}
