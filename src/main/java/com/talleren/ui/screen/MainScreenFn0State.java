/*
 * Bundles three no-argument callbacks that each take a target, a view model and a state. invoke
 * switches on kind, casts the target (and, in the last case, the state) to the type that body
 * needs, and returns its result. One constructor takes kind explicitly and the other fixes it to
 * 1.
 */
package com.talleren.ui.screen;

import app.dispatch2.ComposeScope;

import state.MutableState2;
import state.State;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

import coroutines.CoroutineScope;

public final class MainScreenFn0State implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    /**
     * Typed as Object because it is a compose scope for kinds 0 and 1 and a coroutine scope
     * otherwise.
     */
    public final Object target;

    public final MainViewModel viewModel;

    public final State state;

    public MainScreenFn0State(Object obj, MainViewModel mainViewModel, State state, int i) {
        this.kind = i;
        this.target = obj;
        this.viewModel = mainViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MainViewModel mainViewModel;
        switch (this.kind) {
            case 0:
                State state = this.state;
                return MainScreenKt$MainScreen$6$1$3.drawer$lambda$18$lambda$17$lambda$15((ComposeScope) this.target, this.viewModel, state);
            case 1:
                State state2 = this.state;
                mainViewModel = this.viewModel;
                ComposeScope composeScope = (ComposeScope) this.target;
                return MainScreenKt$MainScreen$6$1$3.invoke$lambda$21$lambda$20$lambda$19$lambda$16(composeScope, mainViewModel, state2);
            default:
                mainViewModel = this.viewModel;
                // Here the stored State must really be a MutableState2; a plain State passed with
                // this kind fails the cast at call time.
                MutableState2 mutableState2 = (MutableState2) this.state;
                return MainScreenKt.LaunchedEmailCheck((CoroutineScope) this.target, mainViewModel, mutableState2);
        }
    }

    /**
     * Shortcut for the compose-scope case that always selects kind 1, so invoke runs the second
     * branch.
     */
    public MainScreenFn0State(ComposeScope composeScope, MainViewModel mainViewModel, State state) {
        this.kind = 1;
        this.viewModel = mainViewModel;
        this.target = composeScope;
        this.state = state;
    }
}
