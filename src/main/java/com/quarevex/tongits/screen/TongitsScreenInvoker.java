/*
 * Wraps one game click on the Tongits screen as a zero-argument callback. The constructor captures
 * seven values plus a branch number. invoke() hands all seven, always in the same order, to the
 * click handler that the branch picks and returns that handler's result. The fields hold
 * references to the captured objects, so the handler works on those same objects when the click
 * fires.
 */
package com.quarevex.tongits.screen;

import app.dispatch2.ComposeScope;

import android.content.Context;

import runtime.MutableState2;
import runtime.State;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} that forwards its captured values to one of the
 * Tongits screen's game click handlers on {@link #invoke()}, chosen by
 * {@link #branch}.
 */
public final class TongitsScreenInvoker implements Function0 {

    /**
     * These fields hold the values passed through to every handler; none of them is read or
     * changed here.
     */
    public final MainViewModel mainViewModel;
    public final ComposeScope authState;
    public final MutableState2 stateA;
    public final MutableState2 stateB;
    public final State navState;
    public final HomeGameViewModel homeViewModel;
    public final Context appContext;

    /** Selector for the call that {@link #invoke()} makes. */
    public final int branch;

    /**
     * The parameter order differs from the field order, so callers must pass navState first and
     * the branch last.
     */
    public TongitsScreenInvoker(State navState,
                                  HomeGameViewModel homeViewModel,
                                  Context appContext,
                                  ComposeScope authState,
                                  MainViewModel mainViewModel,
                                  MutableState2 stateA,
                                  MutableState2 stateB,
                                  int branch) {
        this.branch = branch;
        this.navState = navState;
        this.homeViewModel = homeViewModel;
        this.appContext = appContext;
        this.authState = authState;
        this.mainViewModel = mainViewModel;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public Object invoke() {
        // Branch numbers run opposite to game numbers: 0 calls clickTopGame3, 1 calls
        // clickTopGame2 and 2 calls clickTopGame1.
        return switch (branch) {
            case 0 -> TongitsScreenKt$TongitsScreen$10$1$1$2.clickTopGame3(
                    navState,
                    homeViewModel,
                    appContext,
                    authState,
                    mainViewModel,
                    stateA,
                    stateB);
            case 1 -> TongitsScreenKt$TongitsScreen$10$1$1$2.clickTopGame2(
                    navState,
                    homeViewModel,
                    appContext,
                    authState,
                    mainViewModel,
                    stateA,
                    stateB);
            case 2 -> TongitsScreenKt$TongitsScreen$10$1$1$2.clickTopGame1(
                    navState,
                    homeViewModel,
                    appContext,
                    authState,
                    mainViewModel,
                    stateA,
                    stateB);
            // Any branch other than 0, 1 or 2, including negative values, reaches runGameClick,
            // which lives in a different class from the three top-game handlers.
            default -> TongitsScreenKt$TongitsScreen$10$1$1$5.runGameClick(
                    navState,
                    homeViewModel,
                    appContext,
                    authState,
                    mainViewModel,
                    stateA,
                    stateB);
        };
    }
}
