/*
 * Holds a modifier, a list, a click callback, a change callback and two int values so that invoke
 * can pass them, with a composer and an int, to one of two bank transfer renderers. Both branches
 * forward every stored value in the same order; kind alone picks the target.
 */
package com.talleren.ui.section.wallet;

import runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class BankTransferContentLambda implements Function2 {
    public final Modifier composer;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int changed;
    public final int defaultFlags;
    public final List items;
    // Selects which bank transfer composable is re-invoked.
    public final int kind;

    /**
     * Stores the list reference as given, without copying it, so each invoke passes the same list
     * object.
     */
    public BankTransferContentLambda(Modifier modifier, List list, Function0 function, Function1 function1, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.composer = modifier;
        this.items = list;
        this.onClick = function;
        this.onChange = function1;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 selects the content-section target; any other value, not just 1, selects the
        // section target.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return BankTransferSectionKt.recomposeBankTransferContentSection(this.composer, this.items, this.onClick, this.onChange, changed, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return BankTransferSectionKt.recomposeBankTransferSection(this.composer, this.items, this.onClick, this.onChange, changed, defaultFlags, composer, intValue);
            }
        }
    }
}
