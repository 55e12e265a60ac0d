/*
 * Bundles a scope, a q_2 source and two states so that a load or refresh action can run later
 * through Function0. invoke always passes the four values in the order scope, source, firstState,
 * secondState to the helper chosen by variant. Variants 0 to 4 each name one helper, and any other
 * value runs PopularGameListKt.launchLoadMore.
 */
package com.talleren.designsystem.components.games;

import c0.e0_2;
import c0.g0_2;

import com.talleren.ui.screen.home.AllGameScreenKt;
import com.talleren.ui.screen.search.section.PopularGameListKt;

import kotlin.jvm.functions.Function0;

import app.pullrefresh.q_2;
import ye.x_2;

public final class GameScreenBuilder implements Function0 {
    // Selects the call that invoke forwards to
    public final int variant;
    public final x_2 scope;
    public final q_2 source;
    public final e0_2 firstState;
    public final g0_2 secondState;

    /**
     * Fixes variant 3, so this constructor always runs AllGameScreenKt.refreshGameList.
     */
    public GameScreenBuilder(x_2 scope, q_2 source, e0_2 firstState, g0_2 secondState) {
        this.variant = 3;
        this.scope = scope;
        this.source = source;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Takes secondState before firstState, the reverse of the order invoke passes them in, so
     * callers must follow this parameter order rather than the call order.
     */
    public GameScreenBuilder(x_2 scope, q_2 source, g0_2 secondState, e0_2 firstState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.source = source;
        this.secondState = secondState;
        this.firstState = firstState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AllGameSectionKt.loadMoreGames(this.scope, this.source, this.firstState, this.secondState);
            case 1:
                return ChipGameSectionKt.launchSecondaryEffect(this.scope, this.source, this.firstState, this.secondState);
            case 2:
                return FixedGameSectionKt.launchLoadMore(this.scope, this.source, this.firstState, this.secondState);
            case 3:
                return AllGameScreenKt.refreshGameList(this.scope, this.source, this.firstState, this.secondState);
            case 4:
                return AllGameScreenKt.loadMoreGames(this.scope, this.source, this.firstState, this.secondState);
            default:
                return PopularGameListKt.launchLoadMore(this.scope, this.source, this.firstState, this.secondState);
        }
    }
}
