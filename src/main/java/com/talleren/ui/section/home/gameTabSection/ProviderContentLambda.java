/*
 * Packages a row item, its modifier, selection and enabled flags and two int values so that a
 * later call with a composer and an int can re-run one of two item renderers. The constructor
 * fixes the renderer through kind, and invoke reads only final fields, so one instance passes the
 * same stored arguments on every call. Both branches pass the values in the same order and differ
 * only in the cast of item and the target method.
 */
package com.talleren.ui.section.home.gameTabSection;

import runtime.Composer;

import com.talleren.data.model.response.GameProvider;
import com.talleren.data.model.response.PayChannel;
import com.talleren.ui.section.wallet.PaymentMethodSectionKt;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class ProviderContentLambda implements Function2 {
    public final Object item;
    public final Modifier composer;
    public final boolean isEnabled;
    public final boolean isSelected;
    // 0 re-invokes the game provider item, any other value the pay channel item.
    public final int kind;
    public final int changed;
    public final int defaultFlags;

    public ProviderContentLambda(Modifier modifier, Object item, boolean selected, boolean enabled, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.composer = modifier;
        this.item = item;
        this.isSelected = selected;
        this.isEnabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind other than 0 takes the pay channel branch, so 1 and -1 behave alike; item must
        // then be a PayChannel or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return SupplierBottomModalKt.supplierItemWithArgs(this.composer, (GameProvider) this.item, this.isSelected, this.isEnabled, changed, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return PaymentMethodSectionKt.renderPaymentMethodItem(this.composer, (PayChannel) this.item, this.isSelected, this.isEnabled, changed, defaultFlags, composer, intValue);
            }
        }
    }
}
