/*
 * Binds a Function2 callback and one item into a no-argument callback. Variant 0 treats the item
 * as Platforms, variant 1 as BillTypeV2, and any other value as TransactionStatusV2. invoke()
 * passes the callback and the item to the matching dialog function.
 */
package com.talleren.feature.transaction.ui.dialog;

import com.talleren.data.model.response.Platforms;
import com.talleren.feature.transaction.enums.BillTypeV2;
import com.talleren.feature.transaction.enums.TransactionStatusV2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TypeStatusDialogLambda implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    public final Function2 callback;
    /**
     * Stored as Object so one class covers all three item types. It must be the type its variant
     * expects, or the cast in invoke() throws ClassCastException.
     */
    public final Object item;

    public TypeStatusDialogLambda(Function2 callback, Object item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ProvidersDialogKt.ProvidersList$lambda$2$lambda$1((Function2) this.callback, (Platforms) this.item);
            case 1:
                return TypeStatusDialogKt.TypeStatusDialog$lambda$3$lambda$2((Function2) this.callback, (BillTypeV2) this.item);
            default:
                return TypeStatusDialogKt.TypeStatusDialog$lambda$5$lambda$4((Function2) this.callback, (TransactionStatusV2) this.item);
        }
    }
}
