/*
 * Runs one of two no-argument header actions over three captured values: scope, title and onClick.
 * Index 0 calls BetHistorySectionKt.copyToClipboard. Any other index calls
 * AccountHeaderSectionKt.reportTextNonEmpty. Both are given the same three values in the same
 * order.
 */
package com.talleren.feature.transaction.ui.section;

import androidx.compose.ui.platform.y0_2;

import com.talleren.ui.section.account.AccountHeaderSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SectionHeaderLambda implements Function0 {
    public final /* synthetic */ int index;
    /**
     * Filled from the constructor parameter named listState; the two names refer to the same y0_2
     * value.
     */
    public final /* synthetic */ y0_2 scope;
    public final /* synthetic */ String title;
    public final /* synthetic */ Function1 onClick;

    public /* synthetic */ SectionHeaderLambda(y0_2 listState, String title, Function1 onClick, int index) {
        this.index = index;
        this.scope = listState;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        Object result;
        // The local names handler and dismiss both refer to onClick; only the called helper
        // differs between the cases.
        switch (index) {
            case 0: {
                Function1 handler = onClick;
                result = BetHistorySectionKt.copyToClipboard(scope, title, handler);
                break;
            }
            default: {
                Function1 dismiss = onClick;
                result = AccountHeaderSectionKt.reportTextNonEmpty(scope, title, dismiss);
                break;
            }
        }
        return result;
    }
}
