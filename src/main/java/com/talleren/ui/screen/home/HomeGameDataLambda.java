/*
 * Routes a like toggle from five game lists to their static handlers, as a Function2 taking a
 * Boolean and a GameData. Each instance holds the HomeGameViewModel and a selector. invoke unboxes
 * the first argument, casts the second and passes both, with the view model, to the handler the
 * selector picks.
 */
package com.talleren.ui.screen.home;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function2;

public final class HomeGameDataLambda implements Function2 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final HomeGameViewModel homeGameViewModel;

    public HomeGameDataLambda(HomeGameViewModel homeGameViewModel, int classId) {
        this.classId = classId;
        this.homeGameViewModel = homeGameViewModel;
    }

    @Override
    public final Object invoke(Object liked, Object gameData) {
        switch (this.classId) {
            case 0:
                // Unboxing throws NullPointerException when the first argument is null, and
                // ClassCastException when it is not a Boolean.
                return AllGameScreenKt$AllGameScreen$7$3$1$1$1$1.onLikeGame(this.homeGameViewModel, ((Boolean)liked).booleanValue(), (GameData)gameData);
            case 1:
                return HomeGameScreenKt$HomeGameScreen$4$1$3.onLikeGame(this.homeGameViewModel, ((Boolean)liked).booleanValue(), (GameData)gameData);
            case 2:
                // This handler yields no value, so Unit is returned instead.
                RecommendedGameItem.onLikeGame(this.homeGameViewModel, ((Boolean)liked).booleanValue(), (GameData)gameData);
                return kotlin.Unit.INSTANCE;
            case 3:
                return HomeScreenKt$HomeScreen$9$1$1$5.onGameLikeToggle(this.homeGameViewModel, ((Boolean)liked).booleanValue(), (GameData)gameData);
            default:
                return InGameScreenKt.onLikeGame(this.homeGameViewModel, ((Boolean)liked).booleanValue(), (GameData)gameData);
        }
    }
}
