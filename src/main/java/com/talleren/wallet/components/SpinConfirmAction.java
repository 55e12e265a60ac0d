/*
 * Forwards a String and a Boolean argument, plus the captured onConfirm, to the spin dialog's
 * detail-selection handler.
 */
package com.talleren.wallet.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpinConfirmAction implements Function2 {
    public final Function0 onConfirm;

    public SpinConfirmAction(Function0 function0) {
        this.onConfirm = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of any other type throw ClassCastException; a null passes the cast unchanged.
        return SpinDialogKt.invokeSpinDetailSelect((String) obj, (Boolean) obj2, this.onConfirm);
    }
}
