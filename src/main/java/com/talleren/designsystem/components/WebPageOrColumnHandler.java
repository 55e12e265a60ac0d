/*
 * Serves as a one-argument callback for two unrelated uses, chosen by constructor: one receives a
 * ScrollableWebView and reloads or loads it, and the other receives a w_2 and fills a column.
 * first and second are stored as Object and cast back in invoke to the types that constructor
 * accepted.
 */
package com.talleren.designsystem.components;

import G.w_2;

import c0.g0_2;

import com.talleren.designsystem.utils.ScrollableWebView;
import com.talleren.wallet.components.InfiniteColumnKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import oe.l;

public final class WebPageOrColumnHandler implements Function1 {
    public final Object first;
    public final Object second;
    public final int intArg;
    public final g0_2 state;
    // 0: web page viewer, 1: infinite column
    public final int kind;

    /**
     * intArg comes first here and is passed first to reloadOrLoadWebView, while the other
     * constructor takes it third and passes it third to populateColumnItems.
     */
    public WebPageOrColumnHandler(int i, Boolean bool, String str, g0_2 state) {
        this.kind = 0;
        this.intArg = i;
        this.first = bool;
        this.second = str;
        this.state = state;
    }

    public WebPageOrColumnHandler(List list, l content, int i, g0_2 state) {
        this.kind = 1;
        this.first = list;
        this.second = content;
        this.intArg = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ScrollableWebView scrollableWebView = (ScrollableWebView) obj;
                return WebPageViewerKt.reloadOrLoadWebView(this.intArg, (Boolean) this.first, (String) this.second, this.state, scrollableWebView);
            default:
                w_2 scope = (w_2) obj;
                return InfiniteColumnKt.populateColumnItems((List) this.first, (l) this.second, this.intArg, this.state, scope);
        }
    }
}
