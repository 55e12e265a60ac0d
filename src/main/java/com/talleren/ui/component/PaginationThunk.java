/*
 * Captures an index and a list so a pagination value is computed only when invoked; kind chooses
 * between the percent and fraction helpers.
 */
package com.talleren.ui.component;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Pagination lambda shared by two call sites; {@code kind} selects which one runs. */
public final class PaginationThunk implements Function0 {
    public final int kind;
    public final int index;
    public final List items;

    /**
     * Argument order is index, kind, items, unlike the field order; swapping the two ints compiles
     * and silently selects another helper or index.
     */
    public PaginationThunk(final int index, final int kind, final List items) {
        this.kind = kind;
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return PaginationKt.pagePercent(this.index, this.items);
            }
            default -> {
                return PaginationKt.pageFraction(this.index, this.items);
            }
        }
    }
}
