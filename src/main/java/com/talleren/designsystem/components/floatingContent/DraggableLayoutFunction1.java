/*
 * Adapts two e0_2 values into a one-argument callback that forwards a y_2 event, with both values,
 * to one of two DraggableLayoutKt handlers picked by an integer selector.
 */
package com.talleren.designsystem.components.floatingContent;

import L0.y_2;

import c0.e0_2;

import kotlin.jvm.functions.Function1;

public final class DraggableLayoutFunction1 implements Function1 {
    // Selects which callback this instance forwards to.
    public final int $$delegatingImpl;
    public final e0_2 $onDraggingState;
    public final e0_2 $pointToMove;

    public DraggableLayoutFunction1(e0_2 pointToMove, e0_2 onDraggingState, int i) {
        this.$$delegatingImpl = i;
        this.$pointToMove = pointToMove;
        this.$onDraggingState = onDraggingState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$$delegatingImpl;
        // The cast runs before dispatch and serves both branches. Selector 0 calls g, and every
        // other value calls a.
        y_2 event = (y_2) obj;
        switch (i) {
            case 0:
                return DraggableLayoutKt.g(this.$pointToMove, this.$onDraggingState, event);
            default:
                return DraggableLayoutKt.a(this.$pointToMove, this.$onDraggingState, event);
        }
    }
}
