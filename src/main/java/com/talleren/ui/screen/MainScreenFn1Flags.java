/*
 * Carries two boolean callbacks that need the same six captured values: three mutable states, the
 * main and home view models, and a context. invoke unboxes the incoming flag and forwards every
 * captured value in the order the constructor took them, with the flag last, to the body chosen by
 * kind.
 */
package com.talleren.ui.screen;

import android.content.Context;

import state.MutableState2;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function1;

public final class MainScreenFn1Flags implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MutableState2 firstState;

    public final MutableState2 secondState;

    public final MainViewModel viewModel;

    public final HomeViewModel homeViewModel;

    public final Context context;

    public final MutableState2 thirdState;

    /**
     * Argument order matters, because invoke forwards these values by position; swapping the two
     * leading states here swaps them in the called body.
     */
    public MainScreenFn1Flags(MutableState2 firstState, MutableState2 secondState, MainViewModel mainViewModel, HomeViewModel homeViewModel, Context context, MutableState2 thirdState, int i) {
        this.kind = i;
        this.firstState = firstState;
        this.secondState = secondState;
        this.viewModel = mainViewModel;
        this.homeViewModel = homeViewModel;
        this.context = context;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean value = ((Boolean) obj).booleanValue();
        Context context = this.context;
        MutableState2 mutableState2 = this.thirdState;
        switch (i) {
            case 0:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$39$lambda$37(this.firstState, this.secondState, this.viewModel, this.homeViewModel, context, mutableState2, value);
            // Kind 0 runs the first body; every other value, such as 1, runs this one.
            default:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$42$lambda$39$lambda$41(this.firstState, this.secondState, this.viewModel, this.homeViewModel, context, mutableState2, value);
        }
    }
}
