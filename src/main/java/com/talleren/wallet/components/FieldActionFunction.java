/*
 * Bundles five single-argument handlers into one class, with kind choosing the handler. Each
 * handler casts the incoming argument to the type it expects and forwards it with the two captured
 * objects. The three-argument constructor takes kind explicitly, while the two-g0_2 constructor
 * fixes kind 3 and stores its arguments swapped.
 */
package com.talleren.wallet.components;

import Ga.H_2;

import L0.y_2;

import c0.g0_2;
import c0.o0_2;

import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function1;

public final class FieldActionFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FieldActionFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The first argument is stored as second and the second as first, and case 3 passes second
     * before first, which is the original argument order.
     */
    public FieldActionFunction(g0_2 mutableState2, g0_2 mutableState2_1) {
        this.kind = 3;
        this.second = mutableState2;
        this.first = mutableState2_1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String spinAmount = (String) obj;
                return SpinDialogKt$SpinDialog$5.submitSpinAndShowSuccess((WalletViewModel) this.first, (g0_2) this.second, spinAmount);
            case 1:
                H_2 depositResult = (H_2) obj;
                return SpinDialogKt$SpinDialog$5.submitSpinAndNotify((WalletViewModel) this.first, (Function1) this.second, depositResult);
            case 2:
                o0_2 launch = (o0_2) this.second;
                y_2 helper = (y_2) obj;
                // Passes first, then second, then the y_2 argument.
                return GetBonusDraggableKt.updateOffsetFromCoordinates((o0_2) this.first, launch, helper);
            case 3:
                boolean isChecked = ((Boolean) obj).booleanValue();
                return SpinDialogKt.invokeSpinDialogToggle((g0_2) this.second, (g0_2) this.first, isChecked);
            // Kinds 4 and up land here; first must be a Function1 and second a g0_2, or the casts
            // throw.
            default:
                String retry = (String) obj;
                return WalletPasswordTextFieldKt.onPasswordChanged((Function1) this.first, (g0_2) this.second, retry);
        }
    }
}
