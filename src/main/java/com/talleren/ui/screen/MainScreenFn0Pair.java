/*
 * Packs two no-argument callbacks into one class. The constructor captures a view model and two
 * mutable states, and invoke hands all three to the static body picked by kind, returning that
 * body's result unchanged.
 */
package com.talleren.ui.screen;

import state.MutableState2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class MainScreenFn0Pair implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MainViewModel viewModel;

    public final MutableState2 firstState;

    public final MutableState2 secondState;

    public MainScreenFn0Pair(MainViewModel mainViewModel, MutableState2 firstState, MutableState2 secondState, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainScreenKt.TermsRequiredDialog$lambda$38$lambda$32(this.viewModel, this.firstState, this.secondState);
            // Every kind except 0 reaches this branch, so kind 1 and kind 7 run the same body.
            default:
                return MainScreenKt.TermsRequiredDialog$lambda$33$lambda$32(this.viewModel, this.firstState, this.secondState);
        }
    }
}
