/*
 * Captures a Function1 and a boolean and, when run with no arguments, hands both to one of four
 * handlers chosen by kind. Kinds 0 and 2 go to the account sheet, and kind 1 and any higher kind
 * go to the channel sheet.
 */
package com.talleren.wallet.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagCallbackThunk implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * Fixed at construction, so every call passes the same value, and a caller that needs a
     * different flag must build a new instance.
     */
    public final boolean flag;

    public FlagCallbackThunk(Function1 onDragStarted, boolean z, int i) {
        this.kind = i;
        this.callback = onDragStarted;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountBottomSheetKt$ChooseAccountModal$4.invokeDismissInverted(this.callback, this.flag);
            case 1:
                return ChannelBottomSheetKt$ChooseChannelModal$4.toggleDismiss(this.callback, this.flag);
            case 2:
                return AccountBottomSheetKt.invokeWithInvertedFlag(this.callback, this.flag);
            default:
                return ChannelBottomSheetKt.toggleVisibility(this.callback, this.flag);
        }
    }
}
