/*
 * Stores five values as a two-argument callback taking a Composer and a boxed int, and replays
 * them in a fixed order to one of three DraggableLayoutTestKt composable functions chosen by a
 * selector.
 */
package com.talleren.designsystem.components.floatingContent;

import c0.Composer;

import kotlin.jvm.functions.Function2;

public final class DraggableTestFunction2 implements Function2 {
    // Selects which composable this instance forwards to.
    public final int $$delegatingImpl;
    public final int $$changed;
    public final int $$changed1;
    public final boolean $isPrimary;
    public final int $$default;
    public final int $isPrimary2;

    /**
     * The last argument is the selector, and the fifth becomes $isPrimary2. A call such as (a, b,
     * true, c, 7, 1) stores 7 as $isPrimary2 and routes to DraggableLayoutTestKt.c.
     */
    public DraggableTestFunction2(int i, int i2, boolean z, int i3, int i4, int i5) {
        this.$$delegatingImpl = i5;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$isPrimary = z;
        this.$$default = i3;
        this.$isPrimary2 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 calls h, 1 calls c and anything else calls g. Each branch unboxes the second
        // argument with intValue(), so a null there throws NullPointerException.
        switch (this.$$delegatingImpl) {
            case 0:
                Composer composer = (Composer) obj;
                int i = this.$isPrimary2;
                return DraggableLayoutTestKt.h(this.$$changed, this.$$changed1, this.$isPrimary, this.$$default, i, composer, ((Integer) obj2).intValue());
            case 1:
                Composer composer2 = (Composer) obj;
                int i2 = this.$isPrimary2;
                return DraggableLayoutTestKt.c(this.$$changed, this.$$changed1, this.$isPrimary, this.$$default, i2, composer2, ((Integer) obj2).intValue());
            default:
                Composer composer3 = (Composer) obj;
                int i3 = this.$isPrimary2;
                return DraggableLayoutTestKt.g(this.$$changed, this.$$changed1, this.$isPrimary, this.$$default, i3, composer3, ((Integer) obj2).intValue());
        }
    }
}
