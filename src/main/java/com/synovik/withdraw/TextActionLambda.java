/*
 * Routes a text value, together with a stored g0_2 and Function1, to one of three handlers chosen
 * by kind.
 */
package com.synovik.withdraw;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

public final class TextActionLambda implements Function1 {
    public final Function1 onText;
    public final g0_2 state;
    // Selects which screen this lambda belongs to.
    public final int kind;
    public TextActionLambda(int i, g0_2 state, Function1 function1) {
        this.kind = i;
        this.onText = function1;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.kind;
        // The argument is cast to String before the switch, so any non-null, non-String input
        // throws ClassCastException whatever the kind.
        String text = (String) p1;
        switch (i) {
            case 0:
                return BankAccountScreenKt$BankAccountScreen$18$3$2$1$3.submitWithdrawPassword(this.onText, this.state, text);
            case 1:
                return GCashScreenKt$GCashScreen$18$3$2$1$3.submitWithdrawPassword(this.onText, this.state, text);
            default:
                return LinkGcashScreenKt$LinkGCashScreen$15.emitGCashEvent(this.onText, this.state, text);
        }
    }
}
