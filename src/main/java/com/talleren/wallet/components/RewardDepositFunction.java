/*
 * Adapts the deposit reward info section to a two-argument function. On each call invoke unboxes
 * the Integer second argument and forwards it, with the l first argument, after the captured r_2,
 * the DepositProgresResp and the two ints. Kind 0 calls the main updater and any other kind calls
 * the Alt variant with identical arguments.
 */
package com.talleren.wallet.components;

import c0.l;

import com.talleren.data.model.response.data.DepositProgresResp;

import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class RewardDepositFunction implements Function2 {
    public final int kind;
    public final r_2 state;
    public final DepositProgresResp resp;
    /**
     * Forwarded as the first of the two captured ints, with endIndex following as the second.
     */
    public final int startIndex;
    public final int endIndex;

    public RewardDepositFunction(r_2 modifier, DepositProgresResp depositProgresResp, int i, int i2, int i3) {
        this.kind = i3;
        this.state = modifier;
        this.resp = depositProgresResp;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l $composer = (l) obj;
                // Unboxing throws NullPointerException if the second argument is null.
                int $changed = ((Integer) obj2).intValue();
                int $force = this.startIndex;
                int $default = this.endIndex;
                return RewardReceivedDialogKt.depositRewardInfoSectionUpdater(state, resp, $force, $default, $composer, $changed);
            default:
                l $composer2 = (l) obj;
                int $changed2 = ((Integer) obj2).intValue();
                int $force2 = this.startIndex;
                int $default2 = this.endIndex;
                return RewardReceivedDialogKt.depositRewardInfoSectionUpdaterAlt(state, resp, $force2, $default2, $composer2, $changed2);
        }
    }
}
