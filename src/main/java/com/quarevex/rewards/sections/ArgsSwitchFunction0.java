/*
 * Packs one of nine argument-less actions with the four values it needs, so a UI handler can run
 * it later with no arguments. A constructor fixes kind and the four captured objects. invoke
 * switches on kind, casts each field back to the type its target function expects, forwards the
 * call and returns that function's result unchanged. The field that holds each parameter differs
 * per kind, so a constructor and its matching switch case must agree on the layout.
 */
package com.quarevex.rewards.sections;

import android.content.Context;

import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.quarevex.tongits.sections.tounament.TournamentItemKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.mapper.model.Transactions;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.ui.screen.account.AccountScreenKt;
import com.talleren.ui.screen.wallet.WalletScreenKt;
import com.talleren.ui.section.auth.SignInScreenContentKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;
import com.talleren.viewmodel.AccountViewModel;
import com.talleren.wallet.viewmodel.WalletViewModel;

import functions.ComposableContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch2.NavController;
import navigation.Scheduler;

import runtime.MutableState;
import runtime.MutableState2;
import runtime.State;

// Argument-less lambda capturing four values; kind selects which body runs.
public final class ArgsSwitchFunction0 implements Function0 {
    /**
     * Captured values are stored as Object and cast only inside invoke, so a value of the wrong
     * type for the chosen kind is not rejected here; it throws ClassCastException when invoke
     * runs.
     */
    public final Object firstArg;
    public final int kind;
    public final Object secondArg;
    public final Object thirdArgArg;
    public final Object unusedArgArg;

    /**
     * kind is not range-checked: 8 and any value outside 0..7, negatives included, fall to the
     * default branch that calls the sign-up callback.
     */
    public ArgsSwitchFunction0(int kind, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArgArg = thirdArg;
        this.unusedArgArg = fourthArg;
    }

    /**
     * Fixes kind 5 but stores the Scheduler in thirdArgArg and the MainViewModel in secondArg, the
     * reverse of parameter order. Case 5 reads them back from those same fields, so changing one
     * side without the other swaps the casts and makes invoke throw.
     */
    public ArgsSwitchFunction0(WalletViewModel firstArg, Scheduler secondArg, MainViewModel thirdArg, MutableState unusedArg) {
        this.kind = 5;
        this.firstArg = firstArg;
        this.thirdArgArg = secondArg;
        this.secondArg = thirdArg;
        this.unusedArgArg = unusedArg;
    }

    /**
     * Fixes kind 3 with a rotated layout: the Function1 goes into unusedArgArg, the Transactions
     * into firstArg, the String into secondArg and the Function2 into thirdArgArg. Case 3 reads
     * the fields in that order to rebuild the target's parameter order.
     */
    public ArgsSwitchFunction0(Function1 firstArg, Transactions secondArg, String thirdArg, Function2 unusedArg) {
        this.kind = 3;
        this.unusedArgArg = firstArg;
        this.firstArg = secondArg;
        this.secondArg = thirdArg;
        this.thirdArgArg = unusedArg;
    }

    @Override
    public final Object invoke() {
        // No case catches exceptions, so a failure inside the selected target propagates straight
        // to whoever called invoke.
        switch (this.kind) {
            case 0:
                return BonusCreditsSectionKt.openTongitsGame((State) this.firstArg, (State) this.secondArg, (Scheduler) this.thirdArgArg, (Function1) this.unusedArgArg);
            case 1:
                return JoinTournamentKt.onJoinWithoutLogin((MainViewModel) this.firstArg, (MutableState) this.secondArg, (MutableState2) this.thirdArgArg, (MutableState) this.unusedArgArg);
            case 2:
                return TournamentItemKt.checkStartAllowed((Context) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArgArg, (MutableState) this.unusedArgArg);
            case 3:
                return TransactionSectionKt.onExpandableIconClick((Function1) this.unusedArgArg, (Transactions) this.firstArg, (String) this.secondArg, (Function2) this.thirdArgArg);
            case 4:
                return AccountScreenKt.logout((AccountViewModel) this.firstArg, (NavController) this.secondArg, (MainViewModel) this.thirdArgArg, (MutableState) this.unusedArgArg);
            case 5:
                return WalletScreenKt.logoutAndGoHome((WalletViewModel) this.firstArg, (Scheduler) this.thirdArgArg, (MainViewModel) this.secondArg, (MutableState) this.unusedArgArg);
            case 6:
                return WalletScreenKt.confirmKycCheck((MutableState) this.firstArg, (WalletViewModel) this.secondArg, (MutableState) this.thirdArgArg, (MutableState) this.unusedArgArg);
            case 7:
                return SignInScreenContentKt.onResendEnabledChanged((MutableState) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArgArg, (MutableState) this.unusedArgArg);
            default:
                return SignUpScreenContentKt.invokeSignUpCallback((ComposableContent) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArgArg, (MutableState) this.unusedArgArg);
        }
    }
}
