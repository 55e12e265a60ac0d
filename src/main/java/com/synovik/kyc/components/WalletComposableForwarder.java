/*
 * Captures the arguments of one of four calls and replays it when invoked with two arguments. The
 * four calls are RoundedCornerCheckBoxKt.customCheckBoxForwarder,
 * BetHistorySectionKt.showBetHistoryItem, WithdrawScreenKt.recomposeWithdrawScreen and
 * GZBasicButtonKt.gzBasicButtonRecompose. Each constructor fixes variant and puts its arguments
 * into the shared primary, secondary, tertiary and onClick slots in its own way. invoke reads them
 * back with casts that match that constructor. changed and changed1 go through untouched, ahead of
 * the two invoke arguments.
 */
package com.synovik.kyc.components;

import D3.A_2;

import X0.Z_2;

import c0.g0_2;

import com.talleren.data.mapper.model.BetHistories;
import com.talleren.data.model.response.WithdrawSwitchData;
import com.talleren.designsystem.components.buttons.GZBasicButtonKt;
import com.talleren.feature.transaction.ui.section.BetHistorySectionKt;
import com.talleren.ui.screen.wallet.WithdrawScreenKt;
import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback: re-invokes the composable selected by variant with the captured arguments.
public final class WalletComposableForwarder implements Function2 {
    /**
     * Set only to 0 to 3 by the constructors; the default branch in invoke serves variant 3.
     */
    public final int variant;
    /**
     * A Function1 in variants 0 and 1, an A_2 in variant 2 and a String in variant 3.
     */
    public final Object primary;
    /**
     * An o0.r_2 in variants 0 and 3, BetHistories in variant 1 and WithdrawSwitchData in variant
     * 2.
     */
    public final Object secondary;
    /**
     * RoundCheckBoxBrush, g0_2, WalletViewModel or X0.Z_2 for variants 0 to 3.
     */
    public final Object tertiary;
    public final boolean enabled;
    public final boolean selected;
    /**
     * A C.k in variant 0, a Function1 in variant 1 and a Function0 in variants 2 and 3.
     */
    public final Object onClick;
    public final int changed;
    public final int changed1;

    /**
     * Variant 0. The Function1 goes to primary and the C.k value to onClick, so invoke passes them
     * in the second and sixth argument positions.
     */
    public WalletComposableForwarder(boolean enabled, Function1 function1, o0.r_2 modifier, boolean selected, RoundCheckBoxBrush roundCheckBoxBrush, C.k interactionSource, int changed, int changed1) {
        this.variant = 0;
        this.enabled = enabled;
        this.primary = function1;
        this.secondary = modifier;
        this.selected = selected;
        this.tertiary = roundCheckBoxBrush;
        this.onClick = interactionSource;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 1 takes two Function1 values. The first lands in primary and the one named onClick
     * in onClick, and invoke passes them third and sixth, so swapping them at construction swaps
     * their places in the call.
     */
    public WalletComposableForwarder(BetHistories betHistories, boolean enabled, Function1 function1, g0_2 state, boolean selected, Function1 onClick, int changed, int changed1) {
        this.variant = 1;
        this.secondary = betHistories;
        this.enabled = enabled;
        this.primary = function1;
        this.tertiary = state;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 2. Arguments are stored, and later passed, in the same order they are given here.
     */
    public WalletComposableForwarder(A_2 primary, WithdrawSwitchData withdrawSwitchData, WalletViewModel walletViewModel, boolean enabled, boolean selected, Function0 function0, int changed, int changed1) {
        this.variant = 2;
        this.primary = primary;
        this.secondary = withdrawSwitchData;
        this.tertiary = walletViewModel;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = function0;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 3. text goes to primary and modifier to secondary, but invoke passes the modifier
     * first and the text second, matching gzBasicButtonRecompose's order.
     */
    public WalletComposableForwarder(o0.r_2 modifier, String text, Z_2 style, boolean enabled, boolean selected, Function0 function0, int changed, int changed1) {
        this.variant = 3;
        this.secondary = modifier;
        this.primary = text;
        this.tertiary = style;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = function0;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts composerArg to c0.l and unboxes changedArg. A wrong type throws
        // ClassCastException, and null throws NullPointerException.
        switch (this.variant) {
            case 0:
                c0.l reusing = (c0.l) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int checkBoxChanged = this.changed;
                int checkBoxChanged1 = this.changed1;
                return RoundedCornerCheckBoxKt.customCheckBoxForwarder(this.enabled, (Function1) this.primary, (o0.r_2) this.secondary, this.selected, (RoundCheckBoxBrush) this.tertiary, (C.k) this.onClick, checkBoxChanged, checkBoxChanged1, reusing, changed);
            case 1:
                c0.l reusing2 = (c0.l) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                int betHistoryChanged = this.changed;
                int betHistoryChanged1 = this.changed1;
                return BetHistorySectionKt.showBetHistoryItem((BetHistories) this.secondary, this.enabled, (Function1) this.primary, (g0_2) this.tertiary, this.selected, (Function1) this.onClick, betHistoryChanged, betHistoryChanged1, reusing2, changed2);
            case 2:
                c0.l reusing3 = (c0.l) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                int withdrawChanged = this.changed;
                int withdrawChanged1 = this.changed1;
                return WithdrawScreenKt.recomposeWithdrawScreen((A_2) this.primary, (WithdrawSwitchData) this.secondary, (WalletViewModel) this.tertiary, this.enabled, this.selected, (Function0) this.onClick, withdrawChanged, withdrawChanged1, reusing3, changed3);
            default:
                c0.l reusing4 = (c0.l) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                int buttonChanged = this.changed;
                int buttonChanged1 = this.changed1;
                return GZBasicButtonKt.gzBasicButtonRecompose((o0.r_2) this.secondary, (String) this.primary, (Z_2) this.tertiary, this.enabled, this.selected, (Function0) this.onClick, buttonChanged, buttonChanged1, reusing4, $changed);
        }
    }
}
