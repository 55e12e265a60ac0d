/*
 * Binds a stored value and an index to a one-argument builder: invoke casts its argument to the
 * scope type the chosen target expects and forwards all three.
 */
package com.talleren.ui.section.wallet;

import spin.SpinState;

import layout.BoxScope;

import lazy.GameListScope;

import com.talleren.data.model.response.data.DepositProgresResp;
import com.talleren.wallet.components.SpinDialogKt;

import kotlin.jvm.functions.Function1;

public final class DialogContentLambda implements Function1 {
    // A DepositProgresResp for kind 0, otherwise a SpinState.
    public final Object value;
    public final int index;
    // Selects which content builder is forwarded to.
    public final int kind;

    public DialogContentLambda(Object value, int index, int kind) {
        this.kind = kind;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast of p1 must agree with kind: kind 0 needs a GameListScope, any other kind a
        // BoxScope, or ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                return DepositActivitySectionKt.addRewardInfoGridItems((DepositProgresResp) this.value, this.index, (GameListScope) p1);
            default:
                return SpinDialogKt.invokeSpinDetailRow((SpinState) this.value, this.index, (BoxScope) p1);
        }
    }
}
