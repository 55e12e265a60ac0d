/*
 * Runs buildLazyColumn of the bank or GCash screen once invoked with a G.w_2. It passes the
 * captured items, the two g0_2 values, owner and three callbacks in a fixed order, with the G.w_2
 * last.
 */
package com.synovik.withdraw;

import D3.A_2;

import c0.g0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WithdrawSelectionLambda implements Function1 {
    public final A_2 owner;
    public final Function0 onConfirm;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final g0_2 stateOne;
    public final g0_2 stateTwo;
    public final List items;
    // Selects which screen this lambda belongs to.
    public final int kind;
    /**
     * The constructor order is items, stateOne, stateTwo, owner, onSelect, onBack, onConfirm,
     * kind. The two Function0 callbacks share a type, so swapping them still compiles but wires
     * back and confirm to the wrong slots.
     */
    public WithdrawSelectionLambda(List list, g0_2 stateOne, g0_2 stateTwo, A_2 owner, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.items = list;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.owner = owner;
        this.onSelect = function1;
        this.onBack = function0;
        this.onConfirm = function02;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                G.w_2 scope = (G.w_2) p1;
                Function1 function1 = this.onSelect;
                return BankAccountScreenKt$BankAccountScreen$18.buildLazyColumn(this.items, this.stateOne, this.stateTwo, this.owner, function1, this.onBack, this.onConfirm, scope);
            // Any kind other than 0 builds the GCash column.
            default:
                G.w_2 scope2 = (G.w_2) p1;
                Function1 function12 = this.onSelect;
                return GCashScreenKt$GCashScreen$18.buildLazyColumn(this.items, this.stateOne, this.stateTwo, this.owner, function12, this.onBack, this.onConfirm, scope2);
        }
    }
}
