/*
 * Packs the arguments of one of two composable calls, an auto-scrolling list or an account count
 * card, so the composer can call it later with a composer and a changed value. Each constructor
 * sets kind itself, so the overload used decides which call runs, and the shared data and action
 * fields hold differently typed values per kind.
 */
package com.talleren.ui.component;

import kotlin.Function;

import com.talleren.ui.section.account.AccountGameCountSectionKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda body shared by two call sites; {@code kind} selects which one runs. */
public final class ListContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds the List for kind 0 and the section title String for kind 1; invoke casts it back to
     * match.
     */
    public final Object data;
    public final int number;
    public final long amount;
    public final o0.r_2 modifier;
    /**
     * Typed as the common kotlin Function so it can hold the oe.l of kind 0 or the Function0 of
     * kind 1.
     */
    public final Function action;
    public final int changedFlags;
    public final int defaultFlags;

    public ListContentLambda(final List data, final int number, final long amount, final o0.r_2 modifier, final oe.l action, final int changedFlags, final int defaultFlags) {
        this.kind = 0;
        this.data = data;
        this.number = number;
        this.amount = amount;
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Parameter order differs from the other constructor: modifier comes first and the title takes
     * the place of the list.
     */
    public ListContentLambda(final o0.r_2 modifier, final String sectionTitle, final int number, final long amount, final Function0 action, final int changedFlags, final int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.data = sectionTitle;
        this.number = number;
        this.amount = amount;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The second argument arrives boxed and is unboxed to int, so a null there throws
        // NullPointerException. The constructors set kind to only 0 or 1, so the default branch is
        // the count-card path.
        switch (this.kind) {
            case 0: {
                return AutoScrollListKt.autoScrollListUpdate((List) this.data, this.number, this.amount, this.modifier, (oe.l) this.action, this.changedFlags, this.defaultFlags, (c0.l) composer, ((Integer) changed).intValue());
            }
            default: {
                return AccountGameCountSectionKt.renderCountCard(this.modifier, (String) this.data, this.number, this.amount, (Function0) this.action, this.changedFlags, this.defaultFlags, (c0.l) composer, ((Integer) changed).intValue());
            }
        }
    }
}
