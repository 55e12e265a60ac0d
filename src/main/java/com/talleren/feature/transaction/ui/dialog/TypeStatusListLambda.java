/*
 * A two-argument callback that takes a String and a List. It passes them, after the captured g0_2
 * and Function2, to one of two nested TypeStatusDialog functions chosen by variant.
 */
package com.talleren.feature.transaction.ui.dialog;

import c0.g0_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class TypeStatusListLambda implements Function2 {
    // Selects which call invoke() makes.
    public final int variant;
    public final g0_2 state;
    public final Function2 callback;

    public TypeStatusListLambda(g0_2 state, Function2 callback, int variant) {
        this.variant = variant;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both branches pass the same captured callback second, after the state; only the
                // target function differs.
                Function2 function2 = this.callback;
                // obj must be a String and obj2 a List, though null passes either cast; other
                // types throw ClassCastException.
                return TypeStatusDialogKt$TypeStatusDialog$5$1$1$1$1$1.invoke$lambda$2$lambda$1(this.state, function2, (String) obj, (List) obj2);
            default:
                Function2 function22 = this.callback;
                return TypeStatusDialogKt$TypeStatusDialog$5$1$1$1$1$2.invoke$lambda$4$lambda$3(this.state, function22, (String) obj, (List) obj2);
        }
    }
}
