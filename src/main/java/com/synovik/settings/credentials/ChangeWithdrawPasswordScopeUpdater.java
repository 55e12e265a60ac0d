/*
 * Holds every argument for one of two screen recomposition calls and replays them when invoked
 * with the two call arguments. The two constructors fill the same general-purpose fields with
 * different objects, and kind records which layout was used. invoke casts the fields back to the
 * types that layout stored and appends the call arguments last.
 */
package com.synovik.settings.credentials;

import D3.A_2;

import kotlin.Function;

import c0.Composer;
import c0.g0_2;

import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.QueryPayWayData;
import com.talleren.data.model.response.data.DepositProgresResp;
import com.talleren.designsystem.states.WithdrawPasswordState;
import com.talleren.designsystem.states.WithdrawPasswordValidationState;
import com.talleren.ui.screen.wallet.DepositScreenKt;
import com.talleren.wallet.viewmodel.WalletViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import oe.l;

// Recomposes either the withdraw password screen (kind 0) or the deposit screen (kind 1).
public final class ChangeWithdrawPasswordScopeUpdater implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1, and final, so the default branch of invoke handles
     * only kind 1.
     */
    public final int kind;
    public final A_2 scope;
    /**
     * Reused across layouts. first and second hold the password and validation states for kind 0,
     * and the pay-way data and the WalletViewModel for kind 1.
     */
    public final Object first;
    public final Object second;
    /**
     * Holds onSubmit for kind 0 but onAddBank for kind 1. The other shared fields differ by kind
     * in the same way: third is onBack or the list, and slot is onHistoryClick or the l navigation
     * object.
     */
    public final Function0 callback;
    public final Object third;
    public final Function1 changeCallback;
    public final Function1 inputCallback;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Function slot;
    /**
     * intOne, intTwo and intThree are stored unchanged and passed to the target just before the
     * composer and the call's Integer.
     */
    public final int intOne;
    public final int intTwo;
    public final int intThree;

    /**
     * Sets kind to 0. Every Object-typed field receives a Function0 except first and second, which
     * invoke later casts back to the two state types.
     */
    public ChangeWithdrawPasswordScopeUpdater(A_2 scope, WithdrawPasswordState passwordState, WithdrawPasswordValidationState validationState, Function0 onSubmit, Function0 onBack, Function1 onConfirmClick, Function1 onDismissClick, Function0 onFooterTerms, Function0 onFooterHelp, Function0 onAnxietyStart, Function0 onHistoryClick, int intOne, int intTwo, int intThree) {
       this.kind = 0;
       this.scope = scope;
       this.first = passwordState;
       this.second = validationState;
       this.callback = onSubmit;
       this.third = onBack;
       this.changeCallback = onConfirmClick;
       this.inputCallback = onDismissClick;
       this.fourth = onFooterTerms;
       this.fifth = onFooterHelp;
       this.sixth = onAnxietyStart;
       this.slot = onHistoryClick;
       this.intOne = intOne;
       this.intTwo = intTwo;
       this.intThree = intThree;
    }

    /**
     * Sets kind to 1. Here payWay comes before scope, unlike the kind 0 constructor, and invoke
     * restores that order when calling recomposeDepositScreen.
     */
    public ChangeWithdrawPasswordScopeUpdater(QueryPayWayData payWay, A_2 scope, WalletViewModel viewModel, List list, IdData uaId, g0_2 uploading, DepositProgresResp progres, l nav, Function1 onOrderNavigate, Function0 onAddBank, Function1 onAddWallet, int intOne, int intTwo, int intThree) {
        this.kind = 1;
        this.first = payWay;
        this.scope = scope;
        this.second = viewModel;
        this.third = list;
        this.fourth = uaId;
        this.fifth = uploading;
        this.sixth = progres;
        this.slot = nav;
        this.changeCallback = onOrderNavigate;
        this.callback = onAddBank;
        this.inputCallback = onAddWallet;
        this.intOne = intOne;
        this.intTwo = intTwo;
        this.intThree = intThree;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // The Composer cast happens before the switch, so a wrong first argument fails with
        // ClassCastException for both kinds.
        Composer composer = (Composer) first;
        switch (kind) {
            case 0:
                {
                    // Unboxing throws NullPointerException if the second argument is null.
                    int intValue = (Integer) second;
                    int intTwo = this.intTwo;
                    int intThree = this.intThree;
                    return ChangeWithdrawPasswordKt.recomposeChangeWithdrawPassword(scope, (WithdrawPasswordState) this.first,
                            (WithdrawPasswordValidationState) this.second, callback, (Function0) third, changeCallback,
                            inputCallback, (Function0) fourth, (Function0) fifth, (Function0) sixth, (Function0) slot,
                            intOne, intTwo, intThree, composer, intValue);
                }
            // Reached only for kind 1. Each field is cast back to the type the second constructor
            // stored in it, so changing what that constructor assigns requires matching changes
            // here.
            default:
                {
                    int intValue = (Integer) second;
                    int intTwo = this.intTwo;
                    int intThree = this.intThree;
                    return DepositScreenKt.recomposeDepositScreen((QueryPayWayData) this.first, scope,
                            (WalletViewModel) this.second, (List) third, (IdData) fourth, (g0_2) fifth,
                            (DepositProgresResp) sixth, (l) slot, changeCallback, callback, inputCallback, intOne,
                            intTwo, intThree, composer, intValue);
                }
        }
    }
}
