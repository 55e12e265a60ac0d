/*
 * Wraps another oe.l callback. invoke casts its three arguments to String and hands the callback
 * and the strings to the sign-in Facebook success handler when classId is 0, or to the sign-up one
 * otherwise.
 */
package com.talleren.ui.section.auth;

public final class AuthStringTripleAdapter implements oe.l {
    public final int classId;
    public final oe.l callback;

    public AuthStringTripleAdapter(oe.l callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // oe.l
    public final Object invoke(Object first, Object second, Object third) {
        int classId = this.classId;
        String firstText = (String) first;
        String secondText = (String) second;
        String thirdText = (String) third;
        switch (classId) {
            case 0:
                return AuthCommonSectionKt.signInFacebookSuccess(this.callback, firstText, secondText, thirdText);
            default:
                return AuthCommonSectionKt.signUpFacebookSuccess(this.callback, firstText, secondText, thirdText);
        }
    }
}
