/*
 * Closes over one g0_2 value so that each incoming e_2 offset is passed, together with it, to the
 * draggable pointer input helper, whose result is returned.
 */
package com.talleren.designsystem.components.floatingContent;

import c0.g0_2;

import u0.e_2;

import kotlin.jvm.functions.Function1;

public final class DraggablePointerFunction1 implements Function1 {
    public final g0_2 $pointToMove$delegate;

    public DraggablePointerFunction1(g0_2 pointToMove) {
        this.$pointToMove$delegate = pointToMove;
    }

    @Override
    public final Object invoke(Object obj) {
        e_2 offset = (e_2) obj;
        return DraggableLayoutKt$draggablePointerInput$1.b(this.$pointToMove$delegate, offset);
    }
}
