/*
 * Wraps one stored object as a no-argument callback whose invoke sends it to one of seven static
 * helpers in the adaptive and gift claimer dialog code. The object is cast only when invoke runs,
 * so if the selector and the object's type do not match, a ClassCastException is thrown then, not
 * at construction.
 */
package com.talleren.designsystem.components.dialogs;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class AdaptiveDialogThunk implements Function0 {
    // Selects which dialog callback this instance forwards to.
    public final int $$delegatingImpl;
    public final Object INSTANCE;

    public AdaptiveDialogThunk(Object obj, int i) {
        this.$$delegatingImpl = i;
        this.INSTANCE = obj;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 5 each cast the stored object to Function0. Every other value, negatives
        // included, falls to the default and casts it to g0_2.
        switch (this.$$delegatingImpl) {
            case 0:
                return AdaptiveDialogKt$AdaptiveDialog$4.b((Function0) this.INSTANCE);
            case 1:
                return AdaptiveDialogKt$AdaptiveDialog$4.a((Function0) this.INSTANCE);
            case 2:
                return AdaptiveDialogKt$AdaptiveDialog$4.c((Function0) this.INSTANCE);
            case 3:
                return AdaptiveDialogKt.c((Function0) this.INSTANCE);
            case 4:
                return GiftClaimerDialogKt.d((Function0) this.INSTANCE);
            case 5:
                return GiftClaimerDialogKt.n((Function0) this.INSTANCE);
            default:
                return GiftClaimerDialogKt.f((g0_2) this.INSTANCE);
        }
    }
}
