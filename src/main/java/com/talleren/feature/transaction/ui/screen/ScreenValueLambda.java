/*
 * Wraps a one-argument callback over a captured screenState, chosen by index. Index 0 casts the
 * argument to String and calls the bet history onCopied helper. Every other index unboxes a
 * Boolean and calls the transaction setCopiedFlag helper.
 */
package com.talleren.feature.transaction.ui.screen;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

public final class ScreenValueLambda implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ g0_2 screenState;

    public /* synthetic */ ScreenValueLambda(g0_2 state, int index) {
        this.index = index;
        this.screenState = state;
    }

    @Override
    public final Object invoke(Object p0) {
        Object result;
        switch (index) {
            case 0: {
                String data = (String) p0;
                result = BetHistoryScreenKt$BetHistoryScreen$6$1$1$3.onCopied(screenState, data);
                break;
            }
            default: {
                // A null or non-Boolean argument throws here, before setCopiedFlag runs.
                boolean flag = ((Boolean) p0).booleanValue();
                result = TransactionScreenKt$TransactionScreen$8$1$1$1$3.setCopiedFlag(screenState, flag);
                break;
            }
        }
        return result;
    }
}
