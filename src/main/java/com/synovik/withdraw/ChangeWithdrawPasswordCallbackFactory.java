/*
 * Despite its name, this is a Function2 that defers rendering a full account-selection screen,
 * bank or GCash, until it is called with the two Function2 arguments. The constructor captures ten
 * values plus kind. invoke forwards all ten, in the same order, to the renderer that kind selects,
 * then appends the cast first argument and the unboxed second.
 */
package com.synovik.withdraw;

import D3.A_2;

import com.talleren.common.viewmodels.MainViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeWithdrawPasswordCallbackFactory implements Function2 {
    public final A_2 owner;
    public final int stateBits;
    public final int stateMask;
    public final List items;
    public final Ga.n_2 state;
    public final MainViewModel viewModel;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    // Selects which screen this composable lambda renders.
    public final int kind;
    /**
     * The three trailing ints become stateBits, stateMask and kind, in that order. The three
     * Function0 arguments become onBack, onConfirm and onDismiss. All three Function0 arguments
     * share one type, so swapping them still compiles but wires each callback to the wrong slot.
     */
    public ChangeWithdrawPasswordCallbackFactory(A_2 owner, List list, Ga.n_2 state, MainViewModel mainViewModel, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i, int i2, int i3) {
        this.kind = i3;
        this.owner = owner;
        this.items = list;
        this.state = state;
        this.viewModel = mainViewModel;
        this.onSelect = function1;
        this.onBack = function0;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.stateBits = i;
        this.stateMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object obj) {
        switch (this.kind) {
            case 0:
                c0.l composer = (c0.l) p1;
                int intValue = ((Integer) obj).intValue();
                return BankAccountScreenKt.renderBankAccountScreen(this.owner, this.items, this.state, this.viewModel, this.onSelect, this.onBack, this.onConfirm, this.onDismiss, this.stateBits, this.stateMask, composer, intValue);
            // Any kind other than 0 selects the GCash renderer.
            default:
                c0.l composer2 = (c0.l) p1;
                int intValue2 = ((Integer) obj).intValue();
                return GCashScreenKt.invokeGCashScreenFull(this.owner, this.items, this.state, this.viewModel, this.onSelect, this.onBack, this.onConfirm, this.onDismiss, this.stateBits, this.stateMask, composer2, intValue2);
        }
    }
}
