/*
 * Keeps one gradient value and, when invoked with one argument, forwards both to one of four
 * gradient-icon draw helpers selected by kind.
 */
package com.talleren.ui.component;

import kotlin.jvm.functions.Function1;

import v0.q_2;

/** Drawing lambda of the gradient icon; {@code kind} selects which one runs. */
public final class GradientIconLambda implements Function1 {
    public final int kind;
    public final q_2 gradient;

    public GradientIconLambda(final q_2 gradient, final int kind) {
        this.kind = kind;
        this.gradient = gradient;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kinds 0 and 1 cast the argument to s0.c_2 and the rest to x0.c_2; the two types share a
        // short name, so full names keep them apart, and the wrong type for a kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0 -> {
                return GradientIconKt.drawGradientCacheFirst(this.gradient, (s0.c_2) o);
            }
            case 1 -> {
                return GradientIconKt.drawGradientCacheSecond(this.gradient, (s0.c_2) o);
            }
            case 2 -> {
                return GradientIconKt.drawGradientContentFirst(this.gradient, (x0.c_2) o);
            }
            default -> {
                return GradientIconKt.drawGradientContentSecond(this.gradient, (x0.c_2) o);
            }
        }
    }
}
