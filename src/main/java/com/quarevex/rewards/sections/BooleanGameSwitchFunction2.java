/*
 * Adapts a captured two-argument callback into a handler that receives a Boolean flag and a
 * GameData. It unboxes and casts both, then forwards the callback, flag and game to one of five
 * section functions chosen by kind.
 */
package com.quarevex.rewards.sections;

import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function2;

// Lambda taking a flag and a game, forwarding both with the captured callback; kind selects the body.
public final class BooleanGameSwitchFunction2 implements Function2 {
    public final Function2 function;
    public final int kind;

    public BooleanGameSwitchFunction2(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Unboxing assumes arg0 is a non-null Boolean; a null throws NullPointerException and any
        // other type throws ClassCastException, before any branch runs.
        boolean flag = ((Boolean) arg0).booleanValue();
        GameData gameData = (GameData) arg1;
        switch (this.kind) {
            case 0:
                return BonusCreditsSectionKt.dispatchGameClick(this.function, flag, gameData);
            case 1:
                return GameListAppGamesKt.handleFavoriteClick(this.function, flag, gameData);
            case 2:
                return GzRewardsSectionKt.notifySectionFavorite(this.function, flag, gameData);
            case 3:
                return GzRewardsSectionKt.notifyBodyFavorite(this.function, flag, gameData);
            // Taken for kind 4 and for any value outside 0..3.
            default:
                return GzRewardsSectionKt.notifyContentFavorite(this.function, flag, gameData);
        }
    }
}
