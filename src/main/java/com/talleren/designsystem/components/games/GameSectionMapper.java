/*
 * Gathers eleven no-op or ignoring single-argument callbacks into one Function1 class, picked by
 * variant. Most branches cast the argument to GameData. Variant 1 expects a String, variant 8
 * expects Chips and variant 9 expects Statistics. Any value above 9 falls to
 * HomeGamesSectionKt.onGameIgnored.
 */
package com.talleren.designsystem.components.games;

import com.talleren.data.model.response.Chips;
import com.talleren.data.model.response.GameData;
import com.talleren.data.model.response.Statistics;

import kotlin.jvm.functions.Function1;

public final class GameSectionMapper implements Function1 {
    // Selects the call that invoke forwards to
    public final int variant;

    public GameSectionMapper(int variant) {
        this.variant = variant;
    }

    /**
     * The cast happens in each branch, so an argument of the wrong type for the chosen variant
     * throws ClassCastException before the helper runs, while a null argument passes any of these
     * casts.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AllGameSectionKt.noOpGameClick((GameData) obj);
            case 1:
                return ChipGameSectionKt.ignoreSearchText((String) obj);
            case 2:
                return ChipGameSectionKt.ignoreGameData((GameData) obj);
            case 3:
                return FixedGameSectionKt.ignoreGame((GameData) obj);
            case 4:
                return GameListContainerKt.ignoreColumnGameClick((GameData) obj);
            case 5:
                return GameListContainerKt.ignoreRecommendGameClick((GameData) obj);
            case 6:
                return GameListContainerKt.ignoreGameClick((GameData) obj);
            case 7:
                return GameListContainerKt.ignoreRowGameClick((GameData) obj);
            case 8:
                return GameListVouchersKt.emptyChipSelection((Chips) obj);
            case 9:
                return GameListVouchersKt.emptyStatisticsSelection((Statistics) obj);
            default:
                return HomeGamesSectionKt.onGameIgnored((GameData) obj);
        }
    }
}
