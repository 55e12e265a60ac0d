/*
 * Adapts a stored Function1 into a text-change listener: each incoming value is cast to String and
 * passed with that function to onTextChanged.
 */
package com.synovik.kyc.components;

import kotlin.jvm.functions.Function1;

public final class InformationTextFieldHandler implements Function1 {
    public final Function1 input;

    public InformationTextFieldHandler(Function1 function1) {
        this.input = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        return InformationTextFieldKt.onTextChanged((String) obj, this.input);
    }
}
