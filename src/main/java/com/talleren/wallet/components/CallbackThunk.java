/*
 * Defers one of two callbacks behind a no-argument function. Kind 0 passes the stored d_2 to
 * ImageInfoKt.clearInput as a Function2, and any other kind passes it to the spin-click handler as
 * a Function1.
 */
package com.talleren.wallet.components;

import be.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackThunk implements Function0 {
    public final int kind;
    public final d_2 callback;

    public CallbackThunk(d_2 contentSlot, int i) {
        this.kind = i;
        this.callback = contentSlot;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a kind-0 instance holds a d_2 that is not
                // a Function2.
                return ImageInfoKt.clearInput((Function2) this.callback);
            default:
                return SpinDialogKt.invokeBtnSpinClick((Function1) this.callback);
        }
    }
}
