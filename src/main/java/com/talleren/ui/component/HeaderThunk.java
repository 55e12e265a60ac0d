/*
 * Stores a single untyped target and, on invoke, casts it to the type the selected helper needs:
 * A_2 for the three header navigation kinds, g0_2 for the password toggle.
 */
package com.talleren.ui.component;

import D3.A_2;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

/** Lambda body shared by several call sites; {@code kind} selects which one runs. */
public final class HeaderThunk implements Function0 {
    public final int kind;
    public final Object target;

    public HeaderThunk(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The creator must pair kind with a matching target: a g0_2 given with kind 0 to 2, or an
        // A_2 with any other kind, fails the cast when invoked, not at construction.
        switch (this.kind) {
            case 0 -> {
                return HeaderBarKt.navigateToWalletRoute((A_2) this.target);
            }
            case 1 -> {
                return HeaderBarKt.navigateToSearchPage((A_2) this.target);
            }
            case 2 -> {
                return HeaderBarKt.navigateToSearchRoute((A_2) this.target);
            }
            default -> {
                return TextFieldsKt.togglePasswordVisibility((g0_2) this.target);
            }
        }
    }
}
