/*
 * Replays a stored call to a static screen or section function through Function2. Each constructor
 * captures one call's parameters. invoke adds its two arguments, the first cast to l and the
 * second unboxed from Integer, and calls the matching target. Selector 0 rebuilds the
 * callAllGameScreen call and selector 1 the callHomeGameCategorySection call. Several shared
 * fields hold different types depending on which constructor set them.
 */
package com.talleren.ui.screen.home;

import D3.A_2;

import c0.l;

import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.ui.model.GameCategoryModel;
import com.talleren.ui.section.home.HomeGameCategorySectionKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda implements Function2 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    /**
     * Holds the host for selector 0 and a MainState for selector 1. The cast in invoke depends on
     * which constructor filled it.
     */
    public final Object hostOrState;
    /**
     * Holds an o0.r_2 for selector 0 and a GameCategoryModel for selector 1.
     */
    public final Object modifierOrCategory;
    public final GameState gameState;
    public final int index;
    /**
     * This field and the next two carry Strings for selector 0 and Function1 callbacks for
     * selector 1, in the order they were passed in.
     */
    public final Object firstTextOrCallback;
    public final Object secondTextOrCallback;
    public final Object thirdTextOrCallback;
    public final MainViewModel mainViewModel;
    public final HomeGameViewModel homeGameViewModel;
    /**
     * changed and defaults are passed through untouched to the target function, alongside the two
     * arguments given at invoke time.
     */
    public final int changed;
    public final int defaults;

    public HomeScreenLambda(A_2 host, o0.r_2 modifier, GameState gameState, int index, String firstText, String secondText, String thirdText, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, int changed, int defaults) {
        this.classId = 0;
        this.hostOrState = host;
        this.modifierOrCategory = modifier;
        this.gameState = gameState;
        this.index = index;
        this.firstTextOrCallback = firstText;
        this.secondTextOrCallback = secondText;
        this.thirdTextOrCallback = thirdText;
        this.mainViewModel = mainViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.classId) {
            case 0:
                return AllGameScreenKt.callAllGameScreen((A_2)this.hostOrState, (o0.r_2)this.modifierOrCategory, this.gameState, this.index, (String)this.firstTextOrCallback, (String)this.secondTextOrCallback, (String)this.thirdTextOrCallback, this.mainViewModel, this.homeGameViewModel, this.changed, this.defaults, (l)composer, ((Integer)flags).intValue());
            default:
                return HomeGameCategorySectionKt.callHomeGameCategorySection((MainState)this.hostOrState, this.gameState, this.mainViewModel, this.homeGameViewModel, this.index, (GameCategoryModel)this.modifierOrCategory, (Function1)this.firstTextOrCallback, (Function1)this.secondTextOrCallback, (Function1)this.thirdTextOrCallback, this.changed, this.defaults, (l)composer, ((Integer)flags).intValue());
        }
    }

    /**
     * The parameter order differs from the first constructor, but each value lands in the field
     * the selector 1 branch reads. Storing one in the wrong field would break the casts in invoke.
     */
    public HomeScreenLambda(MainState mainState, GameState gameState, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, int index, GameCategoryModel gameCategoryModel, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, int changed, int defaults) {
        this.classId = 1;
        this.hostOrState = mainState;
        this.gameState = gameState;
        this.mainViewModel = mainViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.index = index;
        this.modifierOrCategory = gameCategoryModel;
        this.firstTextOrCallback = firstCallback;
        this.secondTextOrCallback = secondCallback;
        this.thirdTextOrCallback = thirdCallback;
        this.changed = changed;
        this.defaults = defaults;
    }
}
