/*
 * Turns a one-argument Function1 call into a call on a static forwarding method, pairing the
 * incoming value with an object captured at construction. Selectors 0 to 12 treat the captured
 * object as a Function1 and hand it, with the incoming String or Boolean, to a per-field forwarder
 * for the KYC form. Any other selector treats both values as other types and calls offsetForState.
 */
package com.synovik.kyc;

import c0.r1_2;

import k1.d_2;

import kotlin.jvm.functions.Function1;

/** Forwards a single value to the screen lambdas together with the captured object. */
public final class CallbackInvoker implements Function1 {
    public final int selector;
    public final Object callback;

    /**
     * Takes the captured object first and the selector second, unlike ActionInvoker, which takes
     * the selector first.
     */
    public CallbackInvoker(Object obj, int i) {
        this.selector = i;
        this.callback = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardLastNameChange((String) obj, (Function1) this.callback);
            case 1:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardEmployerNameChange((String) obj, (Function1) this.callback);
            case 2:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardPlaceOfBirthChange((String) obj, (Function1) this.callback);
            case 3:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardGenderChange((String) obj, (Function1) this.callback);
            case 4:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardPresentAddressChange((String) obj, (Function1) this.callback);
            case 5:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardWorkChange((String) obj, (Function1) this.callback);
            case 6:
                // Cases 6 and 7 unbox the argument, so they need a non-null Boolean: a null throws
                // NullPointerException and a String throws ClassCastException. They also pass the
                // callback before the value, the opposite of the String cases.
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardSameAddressChange((Function1) this.callback, ((Boolean) obj).booleanValue());
            case 7:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardNoMiddleNameChange((Function1) this.callback, ((Boolean) obj).booleanValue());
            case 8:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardFirstNameChange((String) obj, (Function1) this.callback);
            case 9:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardSourceOfIncomeChange((String) obj, (Function1) this.callback);
            case 10:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardMiddleNameChange((String) obj, (Function1) this.callback);
            case 11:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardPermanentAddressChange((String) obj, (Function1) this.callback);
            case 12:
                return KYCScreenKt$KYCScreen$39$2$4$1$1$2.forwardNationalityChange((String) obj, (Function1) this.callback);
            default:
                // The default branch casts the callback to r1_2 and the argument to d_2. An
                // instance built with selector 13 or higher must therefore capture an r1_2 rather
                // than a Function1.
                return KYCScreenKt$KYCScreen$39.offsetForState((r1_2) this.callback, (d_2) obj);
        }
    }
}
