/*
 * Wraps a single g0_2 field so a one-argument callback can pass it, with the argument, to one of
 * three update helpers.
 */
package com.talleren.ui.component;

import L0.y_2;

import c0.g0_2;

import k1.s_2;

import kotlin.jvm.functions.Function1;

import t0.v_2;

/** Lambda body shared by several call sites; {@code kind} selects which one runs. */
public final class ValueLambda implements Function1 {
    public final int kind;
    public final g0_2 state;

    public ValueLambda(final g0_2 state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument type depends on kind: y_2 for 0, s_2 for 1 and v_2 otherwise; a mismatch
        // throws ClassCastException only when the callback fires.
        switch (this.kind) {
            case 0 -> {
                return AutoScrollListKt$AutoScrollList$4$1$1.updateItemSize(this.state, (y_2) o);
            }
            case 1 -> {
                return HeaderBarKt.updateStoredBalance(this.state, (s_2) o);
            }
            default -> {
                return TextFieldsKt.onWalletFocusChanged(this.state, (v_2) o);
            }
        }
    }
}
