/*
 * Captures a two-argument play-game callback and a no-argument callback. invoke unboxes a Boolean,
 * casts a GameData and passes all four to one of four home game-category handlers chosen by
 * classId, 3 and above going to selectGame. Every case receives onPlayGame, webGeControl, the flag
 * and the game, in that order.
 */
package com.talleren.ui.section.home;

import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeGameToggleAction implements Function2 {
    public final int classId;
    public final Function2 onPlayGame;
    public final Function0 webGeControl;

    public HomeGameToggleAction(Function2 onPlayGame, Function0 webGeControl, int classId) {
        this.classId = classId;
        this.onPlayGame = onPlayGame;
        this.webGeControl = webGeControl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int classId = this.classId;
        // A null first argument throws NullPointerException here, before any handler runs.
        boolean booleanValue = ((Boolean) first).booleanValue();
        GameData game = (GameData) second;
        Function0 webGeControl = this.webGeControl;
        Function2 onPlayGame = this.onPlayGame;
        switch (classId) {
            case 0:
                return HomeGameCategorySectionKt.handleGameClick(onPlayGame, webGeControl, booleanValue, game);
            case 1:
                return HomeGameCategorySectionKt.handleGameItem(onPlayGame, webGeControl, booleanValue, game);
            case 2:
                return HomeGameCategorySectionKt.openGame(onPlayGame, webGeControl, booleanValue, game);
            default:
                return HomeGameCategorySectionKt.selectGame(onPlayGame, webGeControl, booleanValue, game);
        }
    }
}
