/*
 * Turns a stored Function0 into a deferred click or dismiss action by passing it to one of five
 * handlers. Kinds 0 to 3 each map to a specific dialog or sheet, and any other kind maps to the
 * spin dialog's close button.
 */
package com.talleren.wallet.components;

import kotlin.jvm.functions.Function0;

public final class ModalThunk implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * Unlike the other classes in this package, this constructor takes kind as its first argument.
     */
    public ModalThunk(int kind, Function0 onDismiss) {
        this.kind = kind;
        this.action = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountBottomSheetKt.invokeCallback(this.action);
            case 1:
                return ChannelBottomSheetKt.invokeOnClick(this.action);
            case 2:
                return GetBonusDraggableKt.invokeOnClick(this.action);
            case 3:
                return RewardReceivedDialogKt.invokeDismissCallback(this.action);
            default:
                return SpinDialogKt.invokeCloseButtonClick(this.action);
        }
    }
}
