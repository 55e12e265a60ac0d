/*
 * Defers one of three composable calls that each take a single payload, a changed int, a Composer
 * and an int. The id selects the call, and invoke() converts its two arguments before switching so
 * that all branches share them. Ids 0 and 1 expect a Function0 in argument, and any other id
 * expects an a_2.
 */
package com.synovik.notice.component;

import c0.Composer;

import com.talleren.wallet.components.GetBonusDraggableKt;
import com.talleren.wallet.components.SpinDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import Da.a_2;

public final class ComponentDialogLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int id;
    public final Object argument;
    /**
     * Forwarded as the callee's second argument; invoke() never reads it.
     */
    public final int changed;

    public ComponentDialogLambda(Object argument, int changed, int id) {
        this.id = id;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        // Conversion happens ahead of the switch, so a non-Composer obj or a null obj2 fails for
        // every id, even before a branch is chosen.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return NoticeDetailScreenKt.invokeHeader((Function0) this.argument, this.changed, composer, intValue);
            case 1:
                return GetBonusDraggableKt.recomposeGetBonusDraggable((Function0) this.argument, this.changed, composer, intValue);
            // Reached by id 2 or any other id not matched above.
            default:
                return SpinDialogKt.invokeUnlockDepositText((a_2) this.argument, this.changed, composer, intValue);
        }
    }
}
