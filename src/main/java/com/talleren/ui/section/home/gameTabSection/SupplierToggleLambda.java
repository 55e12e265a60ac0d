/*
 * Wraps a one-argument callback and a boolean into a no-argument action; invoke hands both to one
 * of two static helpers chosen by kind and returns that helper's result.
 */
package com.talleren.ui.section.home.gameTabSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SupplierToggleLambda implements Function0 {
    public final Function1 onSelect;
    public final boolean flag;
    // Selects which supplier modal callback is forwarded to.
    public final int kind;

    public SupplierToggleLambda(Function1 function, boolean flag, int kind) {
        this.kind = kind;
        this.onSelect = function;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches the first helper; every other value falls to the default.
        switch (this.kind) {
            case 0:
                return SupplierBottomModalKt$SupplierBottomModal$6.invertAndInvoke(this.onSelect, this.flag);
            default:
                return SupplierBottomModalKt.invokeWithInvertedFlag(this.onSelect, this.flag);
        }
    }
}
