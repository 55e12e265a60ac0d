/*
 * Adapts four game-item click handlers to Function1, with the clicked GameData as the single
 * argument. Three constructors fill the same fields in different layouts. invoke casts the untyped
 * fields back according to the selector and forwards them, with the GameData, to a static handler.
 * Selectors 0 to 2 expect a MainViewModel and a host in those fields, while selector 3 reuses them
 * for two g0_2 state holders.
 */
package com.talleren.ui.screen.home;

import D3.A_2;

import c0.e0_2;
import c0.g0_2;
import c0.r1_2;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function1;

public final class HomeGameDataFunction implements Function1 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final HomeGameViewModel homeGameViewModel;
    /**
     * Holds a MainViewModel for selectors 0 to 2 and a g0_2 for selector 3. invoke casts it by
     * selector, so the value stored here must match the selector or invoke throws
     * ClassCastException.
     */
    public final Object viewModelOrState;
    public final Object hostOrState;
    public final r1_2 state;
    public final g0_2 mutableState;

    /**
     * Takes an explicit selector, but only selectors 0 to 2 read this layout correctly. Passing 3
     * would make invoke cast the MainViewModel to g0_2 and fail.
     */
    public HomeGameDataFunction(MainViewModel mainViewModel, A_2 host, HomeGameViewModel homeGameViewModel, g0_2 mutableState, r1_2 state, int classId) {
        this.classId = classId;
        this.viewModelOrState = mainViewModel;
        this.hostOrState = host;
        this.homeGameViewModel = homeGameViewModel;
        this.mutableState = mutableState;
        this.state = state;
    }

    /**
     * Fixes the selector at 3. This is the only branch that reads both untyped fields as g0_2 and
     * the state field as e0_2.
     */
    public HomeGameDataFunction(HomeGameViewModel homeGameViewModel, g0_2 mutableState, g0_2 firstState, g0_2 secondState, e0_2 thirdState) {
        this.classId = 3;
        this.homeGameViewModel = homeGameViewModel;
        this.mutableState = mutableState;
        this.viewModelOrState = firstState;
        this.hostOrState = secondState;
        this.state = thirdState;
    }

    /**
     * Fixes the selector at 1 and gives the same field layout as the first constructor. Only the
     * order of the two state-holder parameters differs.
     */
    public HomeGameDataFunction(MainViewModel mainViewModel, A_2 host, HomeGameViewModel homeGameViewModel, r1_2 state, g0_2 mutableState) {
        this.classId = 1;
        this.viewModelOrState = mainViewModel;
        this.hostOrState = host;
        this.homeGameViewModel = homeGameViewModel;
        this.state = state;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object gameData) {
        switch (this.classId) {
            case 0:
                return AllGameScreenKt$AllGameScreen$7$3$1$1$1$1.onGameClick((MainViewModel)this.viewModelOrState, (A_2)this.hostOrState, this.homeGameViewModel, this.mutableState, this.state, (GameData)gameData);
            case 1:
                // This handler returns nothing, so Unit is returned to meet the Function1
                // contract.
                RecommendedGameItem.onGameClicked((MainViewModel)this.viewModelOrState, (A_2)this.hostOrState, this.homeGameViewModel, this.mutableState, this.state, (GameData)gameData);
                return kotlin.Unit.INSTANCE;
            case 2:
                return HomeScreenKt$HomeScreen$9$1$1$5.onGameClick((MainViewModel)this.viewModelOrState, (A_2)this.hostOrState, this.homeGameViewModel, this.mutableState, this.state, (GameData)gameData);
            default:
                return InGameScreenKt.onRecommendGameClick(this.homeGameViewModel, this.mutableState, (g0_2)this.viewModelOrState, (g0_2)this.hostOrState, (e0_2)this.state, (GameData)gameData);
        }
    }
}
