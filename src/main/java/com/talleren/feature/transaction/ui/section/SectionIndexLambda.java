/*
 * Turns an Integer position into a value by calling a section helper with the captured source.
 * Index 0 uses BetHistorySectionKt.betHistoryKey, and any other index uses
 * TransactionSectionKt.transactionSectionItemKey.
 */
package com.talleren.feature.transaction.ui.section;

import I3.c_2;

import kotlin.jvm.functions.Function1;

public final class SectionIndexLambda implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ c_2 source;

    public /* synthetic */ SectionIndexLambda(c_2 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is unboxed before the switch, so both cases need a non-null Integer;
        // anything else throws here.
        int value = ((Integer) arg).intValue();
        Object result;
        switch (index) {
            case 0: {
                result = BetHistorySectionKt.betHistoryKey(source, value);
                break;
            }
            default: {
                result = TransactionSectionKt.transactionSectionItemKey(source, value);
                break;
            }
        }
        return result;
    }
}
