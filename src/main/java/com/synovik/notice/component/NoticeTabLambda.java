/*
 * Binds a tab index and two callbacks into a Function0, so a tab can be selected without
 * arguments. An id of 0 routes to selectInboxTab and any other id to selectNoticesTab, each
 * receiving the same index and callbacks in the same order.
 */
package com.synovik.notice.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoticeTabLambda implements Function0 {
    // Selects which tab handler invoke() calls.
    public final int id;
    public final int index;
    public final Function1 firstCallback;
    public final Function1 secondCallback;

    public NoticeTabLambda(int index, Function1 firstCallback, Function1 secondCallback, int id) {
        this.id = id;
        this.index = index;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // There is no validation; ids other than 0 all select the notices handler.
        switch (this.id) {
            case 0:
                return NoticeTabKt.selectInboxTab(this.index, this.firstCallback, this.secondCallback);
            default:
                return NoticeTabKt.selectNoticesTab(this.index, this.firstCallback, this.secondCallback);
        }
    }
}
