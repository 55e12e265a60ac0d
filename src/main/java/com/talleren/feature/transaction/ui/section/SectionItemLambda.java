/*
 * Binds a scope and one captured record to a one-argument callback. Index 0 treats both the
 * captured record and the argument as BetHistories and calls toggleExpandedState. Any other index
 * treats them as Transactions and calls transactionExpandToggle. The scope goes first, then the
 * captured record, then the argument.
 */
package com.talleren.feature.transaction.ui.section;

import com.talleren.data.mapper.model.BetHistories;
import com.talleren.data.mapper.model.Transactions;

import kotlin.jvm.functions.Function1;

import m0.y_2;

public final class SectionItemLambda implements Function1 {
    public final /* synthetic */ int index;
    public final /* synthetic */ y_2 scope;
    /**
     * Typed Object so one class can hold either record type. The casts in invoke follow index, so
     * a Transactions stored with index 0 throws ClassCastException on the first call.
     */
    public final /* synthetic */ Object captured;

    public /* synthetic */ SectionItemLambda(y_2 scope, Object captured, int index) {
        this.index = index;
        this.scope = scope;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object data) {
        Object result;
        switch (index) {
            // Both casts come before the helper call, so a wrongly typed data argument fails
            // before any state is touched.
            case 0: {
                BetHistories histories = (BetHistories) captured;
                BetHistories details = (BetHistories) data;
                result = BetHistorySectionKt$BetHistorySection$3$1$1$2.toggleExpandedState(scope, histories, details);
                break;
            }
            default: {
                Transactions transactions = (Transactions) captured;
                Transactions details = (Transactions) data;
                result = TransactionSectionKt$TransactionSection$2$1$1$2.transactionExpandToggle(scope, transactions, details);
                break;
            }
        }
        return result;
    }
}
