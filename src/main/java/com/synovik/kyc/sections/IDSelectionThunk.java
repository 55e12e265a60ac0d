/*
 * Captures one Function1 and, on a no-argument call, hands it to one of three IDSelectionSectionKt
 * methods chosen by index.
 */
package com.synovik.kyc.sections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// No-argument callbacks of the ID selection section, selected by index.
public final class IDSelectionThunk implements Function0 {
    public final int index;
    public final Function1 function;

    public IDSelectionThunk(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final Object invoke() {
        // 0 calls hideDialogV2, 1 calls hideDialog, and any other value, such as 2 or -1, calls
        // hideDialogLegacy.
        switch (this.index) {
            case 0:
                return IDSelectionSectionKt.hideDialogV2(this.function);
            case 1:
                return IDSelectionSectionKt.hideDialog(this.function);
            default:
                return IDSelectionSectionKt.hideDialogLegacy(this.function);
        }
    }
}
