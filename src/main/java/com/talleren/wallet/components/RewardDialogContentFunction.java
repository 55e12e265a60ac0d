/*
 * Adapts the reward-received dialog to a two-argument function. On each call invoke unboxes the
 * Integer second argument and forwards it, with the l first argument, after eight captured values:
 * the visibility flag, the item list, the deposit response, three Function0 callbacks and two
 * ints. Kind 0 uses the main updater and any other kind uses the Alt one, with identical
 * arguments.
 */
package com.talleren.wallet.components;

import c0.l;

import com.talleren.data.model.response.data.DepositProgresResp;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardDialogContentFunction implements Function2 {
    public final int kind;
    public final boolean visible;
    public final List items;
    public final DepositProgresResp resp;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final int startIndex;
    public final int endIndex;

    /**
     * The ninth argument sets kind, and the seventh and eighth are the two ints forwarded after
     * the callbacks.
     */
    public RewardDialogContentFunction(boolean z, List list, DepositProgresResp depositProgresResp, Function0 function0, Function0 function02, Function0 function03, int i, int i2, int i3) {
        this.kind = i3;
        this.visible = z;
        this.items = list;
        this.resp = depositProgresResp;
        // The three callbacks are forwarded in the order of the fourth, fifth and sixth
        // constructor arguments, so swapping them at the call site changes which action each slot
        // receives.
        this.onClick = function0;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l $composer = (l) obj;
                int $changed = ((Integer) obj2).intValue();
                int $force = this.startIndex;
                int $default = this.endIndex;
                return RewardReceivedDialogKt.rewardReceivedDialogUpdater(visible, items, resp, onClick, onDismiss, onConfirm, $force, $default, $composer, $changed);
            default:
                l $composer2 = (l) obj;
                int $changed2 = ((Integer) obj2).intValue();
                int $force2 = this.startIndex;
                int $default2 = this.endIndex;
                return RewardReceivedDialogKt.rewardReceivedDialogUpdaterAlt(visible, items, resp, onClick, onDismiss, onConfirm, $force2, $default2, $composer2, $changed2);
        }
    }
}
