/*
 * Adapts two dialog-building calls to a two-argument function whose second argument is an Integer.
 * The constructor used fixes the kind: the WalletViewModel constructor sets kind 0 and routes to
 * the spin dialog, while the TongitsMatchBean constructor sets kind 1 and routes to the
 * info-confirm dialog. On each call invoke unboxes the Integer and forwards it together with the
 * stored source, the callbacks and the two ints captured at construction.
 */
package com.talleren.wallet.components;

import be.d_2;

import c0.l;

import com.quarevex.tongits.sections.dialog.TongitsDialogKt;
import com.talleren.data.model.response.TongitsMatchBean;
import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentFunction implements Function2 {
    public final int kind;
    public final Object source;
    public final Function0 onClick;
    public final Function0 onCancel;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kind 1, and invoke casts it back to that
     * type.
     */
    public final d_2 callback;
    public final int changedBits;
    public final int defaultBits;

    public DialogContentFunction(WalletViewModel walletViewModel, Function0 function0, Function1 function1, Function0 function02, int i, int i2) {
        this.kind = 0;
        this.source = walletViewModel;
        this.onClick = function0;
        this.callback = function1;
        this.onCancel = function02;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * The argument order differs from the first constructor: here the third argument goes to
     * onCancel and the fourth to callback, while in the first constructor the third is callback.
     */
    public DialogContentFunction(TongitsMatchBean tongitsMatchBean, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.kind = 1;
        this.source = tongitsMatchBean;
        this.onClick = function0;
        this.onCancel = function02;
        this.callback = function03;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l $composer = (l) obj;
                // Unboxing throws NullPointerException if the second argument is null.
                int $changed = ((Integer) obj2).intValue();
                // The two captured ints are forwarded ahead of the per-call l argument and
                // Integer, in that order.
                int $force = this.changedBits;
                int $default = this.defaultBits;
                return SpinDialogKt.invokeSpinDialog((WalletViewModel) this.source, this.onClick, (Function1) this.callback, this.onCancel, $force, $default, $composer, $changed);
            default:
                l $composer2 = (l) obj;
                int $changed2 = ((Integer) obj2).intValue();
                int $force2 = this.changedBits;
                int $default2 = this.defaultBits;
                return TongitsDialogKt.invokeInfoConfirm((TongitsMatchBean) this.source, this.onClick, this.onCancel, (Function0) this.callback, $force2, $default2, $composer2, $changed2);
        }
    }
}
