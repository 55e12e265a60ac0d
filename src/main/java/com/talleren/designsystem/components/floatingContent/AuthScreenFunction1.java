/*
 * Binds two g0_2 values as a one-argument callback and hands them, with the argument, to a
 * draggable layout handler or to the sign-in or sign-up screen handler, depending on the selector.
 * The same two fields feed all three targets, whatever their names suggest.
 */
package com.talleren.designsystem.components.floatingContent;

import c0.g0_2;

import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;

import k1.d_2;

import kotlin.jvm.functions.Function1;

public final class AuthScreenFunction1 implements Function1 {
    // Selects which callback this instance forwards to.
    public final int $$delegatingImpl;
    public final g0_2 $onDraggingState;
    public final g0_2 $pointToMove;

    public AuthScreenFunction1(g0_2 pointToMove, g0_2 onDraggingState, int i) {
        this.$$delegatingImpl = i;
        this.$pointToMove = pointToMove;
        this.$onDraggingState = onDraggingState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 0 casts the argument to d_2. Every other selector casts it to Boolean and unboxes
        // it, so a null or non-Boolean argument there throws before the handler runs. Selector 1
        // reaches sign-in, and any other value reaches sign-up.
        switch (this.$$delegatingImpl) {
            case 0:
                d_2 event = (d_2) obj;
                return DraggableLayoutKt.h(this.$pointToMove, this.$onDraggingState, event);
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return SignInScreenContentKt.k(this.$pointToMove, this.$onDraggingState, booleanValue);
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return SignUpScreenContentKt.k(this.$pointToMove, this.$onDraggingState, booleanValue2);
        }
    }
}
