/*
 * Holds two Function1 values and a List. When invoked with no arguments, it passes all three to
 * IDSelectionSectionKt.chooseFirstId or chooseSecondId, depending on index.
 */
package com.synovik.kyc.sections;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// No-argument callbacks choosing an ID from the captured list, selected by index.
public final class IDSelectionListThunk implements Function0 {
    public final int index;
    public final Function1 function;
    public final List list;
    public final Function1 callback;

    public IDSelectionListThunk(Function1 function, List list, Function1 callback, int i) {
        this.index = i;
        this.function = function;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects chooseFirstId; any other value selects chooseSecondId, with the same
        // three arguments in the same order.
        switch (this.index) {
            case 0:
                return IDSelectionSectionKt.chooseFirstId(this.function, this.list, this.callback);
            default:
                return IDSelectionSectionKt.chooseSecondId(this.function, this.list, this.callback);
        }
    }
}
