/*
 * Receives each new text-field value, cast to I_2, and forwards it with five captured settings to
 * either FlexibleTextFieldKt or TextFieldsKt. Both routes pass the arguments in the same order, so
 * the two helpers must share that parameter order.
 */
package com.talleren.designsystem.components;

import c1.I_2;

import com.talleren.ui.component.TextFieldsKt;

import kotlin.jvm.functions.Function1;

public final class RouteTextFieldLambda1 implements Function1 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final String value;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final boolean singleLine;

    /**
     * routeId is the last parameter. Route 0 selects the FlexibleTextFieldKt path, and any other
     * value selects the TextFieldsKt path.
     */
    public RouteTextFieldLambda1(String value, boolean enabled, Function1 onValueChange, Function1 onFocusChange, boolean singleLine, int routeId) {
        this.routeId = routeId;
        this.value = value;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.singleLine = singleLine;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.routeId) {
            case 0:
                // The incoming value goes last, after all captured settings. Swapping the two
                // same-typed booleans or callbacks would still compile but would change behaviour.
                return FlexibleTextFieldKt.onTextValueChanged(this.value, this.enabled, this.onValueChange, this.onFocusChange, this.singleLine, (I_2) obj);
            default:
                return TextFieldsKt.onAuthValueChanged(this.value, this.enabled, this.onValueChange, this.onFocusChange, this.singleLine, (I_2) obj);
        }
    }
}
