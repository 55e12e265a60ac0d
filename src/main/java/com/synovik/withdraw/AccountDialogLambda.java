/*
 * Packs the arguments for one of three KYC or face-capture actions into a Function0, so the action
 * can run later with no arguments. The constructor that is used fixes kind. invoke switches on
 * kind to pick the target and casts payload back to the type that constructor stored. owner and
 * viewModel go to every target, and payload carries the extra value each kind needs.
 */
package com.synovik.withdraw;

import D3.A_2;

import c0.r1_2;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.enums.AccountType;

import kotlin.jvm.functions.Function0;

public final class AccountDialogLambda implements Function0 {
    // Holds a state for kinds 0 and 1, an AccountType for kind 2.
    public final Object payload;
    public final A_2 owner;
    public final MainViewModel viewModel;

    /**
     * Each constructor sets kind and it never changes, so a given instance calls the same target
     * on every invoke.
     */
    public final int kind;
    public AccountDialogLambda(A_2 owner, MainViewModel mainViewModel, r1_2 state) {
        this.kind = 0;
        this.owner = owner;
        this.viewModel = mainViewModel;
        this.payload = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainViewModel mainViewModel = this.viewModel;
                r1_2 state = (r1_2) this.payload;
                return BankAccountScreenKt$BankAccountScreen$18$2.onKycButtonClick(this.owner, mainViewModel, state);
            case 1:
                MainViewModel mainViewModel2 = this.viewModel;
                r1_2 state2 = (r1_2) this.payload;
                return GCashScreenKt$GCashScreen$18$2.onKycRequested(this.owner, mainViewModel2, state2);
            default:
                MainViewModel mainViewModel3 = this.viewModel;
                return H5FaceCaptureScreenKt.openFaceCapture(this.owner, (AccountType) this.payload, mainViewModel3);
        }
    }

    /**
     * Takes the same three types as the kind-0 constructor, but with the state moved to the front.
     * Passing the arguments in this order switches the target from the bank-account handler to the
     * GCash handler.
     */
    public AccountDialogLambda(r1_2 state, A_2 owner, MainViewModel mainViewModel) {
        this.kind = 1;
        this.payload = state;
        this.owner = owner;
        this.viewModel = mainViewModel;
    }

    public AccountDialogLambda(A_2 owner, AccountType accountType, MainViewModel mainViewModel) {
        this.kind = 2;
        this.owner = owner;
        this.payload = accountType;
        this.viewModel = mainViewModel;
    }
}
