/*
 * Turns a two-argument callback of a Boolean flag and a GameData into a call that also passes the
 * captured HomeGameViewModel. Variant 0 goes to the rewards screen helper and any other value to
 * the game list helper. The helper's return value is passed back unchanged.
 */
package com.talleren.ui.screen.rewards;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function2;

/* Shared lambda for a game flag change; the variant picks the screen. */
public final class GameDataFlagHandler implements Function2 {

    public final int variant;
    public final HomeGameViewModel viewModel;

    public GameDataFlagHandler(HomeGameViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        // Both arguments are cast and unboxed before the switch, so a wrong type or a null flag
        // fails before either helper is reached.
        boolean booleanValue = (Boolean) p0;
        GameData data = (GameData) p1;
        switch (variant) {
            case 0:
                return RewardsScreenKt$RewardsScreen$17$1$1$2.onGameToggled(viewModel, booleanValue, data);
            default:
                return GameListScreenKt.onGameFlagChanged(viewModel, booleanValue, data);
        }
    }
}
