/*
 * Captures everything the search screen content needs: search, game and main state, both view
 * models, an A_2 controller, the result list, a g0_2 state and four callbacks. Each time it is
 * invoked with a w_2 scope, it passes all of them together with that scope to a single
 * content-building helper. There is no variant, so every invocation takes the same path.
 */
package com.talleren.ui.screen.search;

import D3.A_2;

import G.w_2;

import c0.g0_2;

import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.SearchState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchStateHandler implements Function1 {

    public final SearchState searchState;
    public final Function1 queryHandler;
    public final Function0 closeAction;
    public final g0_2 state;
    public final A_2 controller;
    public final MainViewModel mainViewModel;
    public final HomeGameViewModel homeGameViewModel;
    public final GameState gameState;
    public final List items;
    public final MainState mainState;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * The constructor takes state last, but the helper receives it fourth, right after
     * closeAction; keep both orders aligned when adding parameters.
     */
    public SearchStateHandler(SearchState searchState, Function1 queryHandler, Function0 closeAction, A_2 controller, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, GameState gameState,
            List items, MainState mainState, Function0 primaryAction, Function0 secondaryAction, g0_2 state) {
        this.searchState = searchState;
        this.queryHandler = queryHandler;
        this.closeAction = closeAction;
        this.state = state;
        this.controller = controller;
        this.mainViewModel = mainViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.gameState = gameState;
        this.items = items;
        this.mainState = mainState;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object p0) {
        // Only the scope argument changes between calls. The twelve captured references are final,
        // so replacing any of them needs a new instance.
        w_2 scope = (w_2) p0;
        return SearchScreenKt$SearchScreen$10.buildSearchContent(searchState, queryHandler, closeAction, state, controller, mainViewModel, homeGameViewModel, gameState, items, mainState, primaryAction, secondaryAction, scope);
    }
}
