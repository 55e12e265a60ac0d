/*
 * Binds two view models, a navigator and two state fields, then on invoke passes all five plus the
 * clicked GameData to one of three open-game helpers picked by kind. The same captured objects
 * serve every kind, so call sites differ only in which helper receives them.
 */
package com.talleren.ui.component;

import D3.A_2;

import c0.g0_2;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.response.GameData;
import com.talleren.ui.screen.search.section.PopularGameSectionKt;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import kotlin.jvm.functions.Function1;

/** Game click lambda shared by several call sites; {@code kind} selects which one runs. */
public final class GameDataLambda implements Function1 {
    public final int kind;
    public final MainViewModel mainViewModel;
    public final A_2 navigator;
    public final HomeGameViewModel homeGameViewModel;
    public final g0_2 primaryState;
    public final g0_2 secondaryState;

    /**
     * Kind is the last parameter but the first field; the helpers receive the captured values in
     * field order, with the GameData appended last.
     */
    public GameDataLambda(final MainViewModel mainViewModel, final A_2 navigator, final HomeGameViewModel homeGameViewModel, final g0_2 primaryState, final g0_2 secondaryState, final int kind) {
        this.kind = kind;
        this.mainViewModel = mainViewModel;
        this.navigator = navigator;
        this.homeGameViewModel = homeGameViewModel;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kind 0 goes to the searched-game helper, 1 to the popular section and any other value to
        // the home category helper. The argument is cast to GameData first, so a wrong type fails
        // with ClassCastException before any helper runs.
        switch (this.kind) {
            case 0 -> {
                return GameSearchedKt.openGame(this.mainViewModel, this.navigator, this.homeGameViewModel, this.primaryState, this.secondaryState, (GameData) o);
            }
            case 1 -> {
                return PopularGameSectionKt.openGame(this.mainViewModel, this.navigator, this.homeGameViewModel, this.primaryState, this.secondaryState, (GameData) o);
            }
            default -> {
                return HomeGameCategorySectionKt.openHomeGame(this.mainViewModel, this.navigator, this.homeGameViewModel, this.primaryState, this.secondaryState, (GameData) o);
            }
        }
    }
}
