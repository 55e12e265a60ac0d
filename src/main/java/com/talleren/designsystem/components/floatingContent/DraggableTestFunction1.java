/*
 * Pairs two o0_2 values as a one-argument callback that forwards a y_2 event to a
 * DraggableLayoutKt handler or to one of three DraggableLayoutTestKt handlers, chosen by an
 * integer selector.
 */
package com.talleren.designsystem.components.floatingContent;

import L0.y_2;

import c0.o0_2;

import kotlin.jvm.functions.Function1;

public final class DraggableTestFunction1 implements Function1 {
    // Selects which callback this instance forwards to.
    public final int $$delegatingImpl;
    public final o0_2 $pointToMove;
    public final o0_2 $onDraggingState;

    public DraggableTestFunction1(o0_2 pointToMove, o0_2 onDraggingState, int i) {
        this.$$delegatingImpl = i;
        this.$pointToMove = pointToMove;
        this.$onDraggingState = onDraggingState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 goes to DraggableLayoutKt.e, 1 to DraggableLayoutTestKt.f and 2 to
        // DraggableLayoutTestKt.e. Every other value goes to DraggableLayoutTestKt.a. Each branch
        // casts the argument itself.
        switch (this.$$delegatingImpl) {
            case 0:
                return DraggableLayoutKt.e(this.$pointToMove, this.$onDraggingState, (y_2) obj);
            case 1:
                return DraggableLayoutTestKt.f(this.$pointToMove, this.$onDraggingState, (y_2) obj);
            case 2:
                return DraggableLayoutTestKt.e(this.$pointToMove, this.$onDraggingState, (y_2) obj);
            default:
                return DraggableLayoutTestKt.a(this.$pointToMove, this.$onDraggingState, (y_2) obj);
        }
    }
}
