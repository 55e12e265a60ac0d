/*
 * Holds the inputs for one of two callbacks and runs it when given a single argument. The two
 * constructors store different types in the same Object fields. kind records which layout was
 * used, so invoke can cast each field back to the right type.
 */
package com.synovik.withdraw;

import c0.g0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchResultLambda implements Function1 {
    public final Object itemsOrState;
    public final Function1 onResult;
    public final Object onDismiss;
    public final Object query;
    // Kind 0 lists banks, kind 1 submits the linked bank card.
    public final int kind;
    public SearchResultLambda(ArrayList arrayList, String str, Function1 function1, Function0 function0) {
        this.kind = 0;
        this.itemsOrState = arrayList;
        this.query = str;
        this.onResult = function1;
        this.onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                G.w_2 scope = (G.w_2) p1;
                return BankListDialogKt$BankListDialog$3.addBankItems((ArrayList) this.itemsOrState, (String) this.query, this.onResult, (Function0) this.onDismiss, scope);
            default:
                // Kind 1 expects a String. It passes onResult first, then the three g0_2 values in
                // constructor order (stateOne, stateTwo, stateThree), and the text last.
                String text = (String) p1;
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.submitBankCardEvent(this.onResult, (g0_2) this.itemsOrState, (g0_2) this.query, (g0_2) this.onDismiss, text);
        }
    }

    public SearchResultLambda(Function1 function1, g0_2 stateOne, g0_2 stateTwo, g0_2 stateThree) {
        this.kind = 1;
        this.onResult = function1;
        this.itemsOrState = stateOne;
        this.query = stateTwo;
        this.onDismiss = stateThree;
    }
}
