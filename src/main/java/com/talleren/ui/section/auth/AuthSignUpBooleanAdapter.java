/*
 * Adapts a four-argument oe.m_2 call to the sign-up input validator. It unboxes the first two
 * arguments as booleans, casts the last two to String and passes the strings before the flags.
 */
package com.talleren.ui.section.auth;

public final class AuthSignUpBooleanAdapter implements oe.m_2 {
    @Override // oe.m_2
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        boolean firstFlag = ((Boolean) first).booleanValue();
        boolean secondFlag = ((Boolean) second).booleanValue();
        return SignUpScreenContentKt.validateSignUpInput((String) third, (String) fourth, firstFlag, secondFlag);
    }
}
