/*
 * Stores the arguments for one of two calls and replays them when invoked with an l and an int.
 * The constructor used fixes kind, and invoke sends the stored values to
 * HoldableImageButtonKt.holdableImageButtonBridge or to DraggableLayoutKt.restartDraggableLayout,
 * adding the two invoke arguments at the end. The constructors are told apart by parameter order:
 * the draggable layout takes its ints first, and the image button takes the modifier first.
 */
package com.talleren.designsystem.buttons;

import kotlin.Function;

import c0.l;

import com.talleren.designsystem.components.floatingContent.DraggableLayoutKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o0.r_2;

import oe.o_2;

public final class ButtonContentLambda implements Function2 {
    public final boolean enabled;
    /**
     * Typed as Function so that one field can hold either a Function0 or an o_2; which one it
     * holds depends on kind.
     */
    public final Function onClick;
    public final r_2 modifier;
    /**
     * firstInt through fourthInt are passed on in fixed positions, so their meaning depends on
     * which callee kind selects.
     */
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final int fourthInt;
    // 0: holdable image button, 1: draggable layout
    public final int kind;

    public ButtonContentLambda(int i, int i2, r_2 modifier, boolean z, o_2 content, int i3, int i4) {
        this.kind = 1;
        this.firstInt = i;
        this.secondInt = i2;
        this.modifier = modifier;
        this.enabled = z;
        // The field is declared as Function but holds an o_2 here. invoke casts it back to o_2, so the
        // stored object must be the one the draggable branch expects.
        this.onClick = content;
        this.thirdInt = i3;
        this.fourthInt = i4;
    }

    public ButtonContentLambda(r_2 modifier, int i, int i2, boolean z, Function0 function0, int i3, int i4) {
        this.kind = 0;
        this.modifier = modifier;
        this.firstInt = i;
        this.secondInt = i2;
        this.enabled = z;
        this.onClick = function0;
        this.thirdInt = i3;
        this.fourthInt = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                // The cast of onClick to Function0 holds because kind 0 is set only by the
                // constructor that stores a Function0.
                return HoldableImageButtonKt.holdableImageButtonBridge(this.modifier, this.firstInt, this.secondInt, this.enabled, (Function0) this.onClick, this.thirdInt, this.fourthInt, composer, intValue);
            default:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return DraggableLayoutKt.restartDraggableLayout(this.firstInt, this.secondInt, this.modifier, this.enabled, (o_2) this.onClick, this.thirdInt, this.fourthInt, composer2, intValue2);
        }
    }
}
