/*
 * Keeps a modifier, an index, a title, a deposit progress response, a list, a nested two-argument
 * content function and two int values, then passes them with a composer and an int to one of two
 * deposit activity renderers. All fields are final and set once in the constructor, so repeated
 * invoke calls pass identical stored arguments; only the Composer and int given per call change.
 */
package com.talleren.ui.section.wallet;

import runtime.Composer;

import com.talleren.data.model.response.data.DepositProgresResp;

import java.util.List;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class DepositProgressContentLambda implements Function2 {
    public final String title;
    /**
     * Passed through untouched as the content argument; this class never calls it itself.
     */
    public final Function2 content;
    public final Modifier composer;
    public final List items;
    public final DepositProgresResp progress;
    public final int index;
    public final int changed;
    public final int defaultFlags;
    // Selects which deposit activity composable is re-invoked.
    public final int kind;

    public DepositProgressContentLambda(Modifier modifier, int index, String title, DepositProgresResp progress, List list, Function2 function, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.composer = modifier;
        this.index = index;
        this.title = title;
        this.progress = progress;
        this.items = list;
        this.content = function;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 goes to the redraw target and every other value to the rebuild target; both
        // receive the same ten arguments in the same order.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return DepositActivitySectionKt.redrawDepositActivitySection(this.composer, this.index, this.title, this.progress, this.items, this.content, changed, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return DepositActivitySectionKt.rebuildDepositActivitySection(this.composer, this.index, this.title, this.progress, this.items, this.content, changed, defaultFlags, composer, intValue);
            }
        }
    }
}
