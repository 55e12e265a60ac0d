/*
 * Re-invokes one of two infinite-carousel recomposition helpers with the captured index, modifier,
 * count, interval, items and flags, followed by the two invoke arguments. Route 0 calls
 * carouselInfiniteRecomposeBlock and every other id calls carouselInfiniteRecompose. Both receive
 * identical arguments.
 */
package com.talleren.designsystem.components.banner;

import c0.l;

import kotlin.jvm.functions.Function2;

import o0.r_2;

import oe.m_2;

public final class CarouselRouteLambda2 implements Function2 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final int index;
    public final r_2 modifier;
    public final int count;
    /**
     * A long passed through unchanged; nothing here fixes its unit.
     */
    public final long interval;
    public final m_2 items;
    public final int flagsA;
    public final int flagsB;

    public CarouselRouteLambda2(int index, r_2 modifier, int count, long interval, m_2 items, int flagsA, int flagsB, int routeId) {
        this.routeId = routeId;
        this.index = index;
        this.modifier = modifier;
        this.count = count;
        this.interval = interval;
        this.items = items;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.routeId) {
            case 0:
                l composer = (l) obj;
                // The second argument must be an Integer; null fails at unboxing before the helper
                // is reached.
                int changed = ((Integer) obj2).intValue();
                return CarouselInfiniteKt.carouselInfiniteRecomposeBlock(this.index, this.modifier, this.count, this.interval, this.items, this.flagsA, this.flagsB, composer, changed);
            default:
                l composer2 = (l) obj;
                int changed2 = ((Integer) obj2).intValue();
                return CarouselInfiniteKt.carouselInfiniteRecompose(this.index, this.modifier, this.count, this.interval, this.items, this.flagsA, this.flagsB, composer2, changed2);
        }
    }
}
