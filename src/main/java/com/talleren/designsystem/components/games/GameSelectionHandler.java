/*
 * Adapts a Function2 handler to twelve forwarding helpers that each receive a Boolean flag and a
 * GameData item. These include game-click and favorite-click forwarders across the all, chip,
 * fixed and list sections. invoke unboxes the first argument and casts the second before
 * switching, then hands the handler, flag and item to the helper the variant names. Variants 0 to
 * 10 each map to one helper, and any other value uses HomeGamesSectionKt.gameFavoriteClick.
 */
package com.talleren.designsystem.components.games;

import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function2;

public final class GameSelectionHandler implements Function2 {
    // Selects the call that invoke forwards to
    public final int variant;
    /**
     * Passed first to every helper; this class never calls it directly.
     */
    public final Function2 handler;

    public GameSelectionHandler(Function2 handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing happens before the switch, so a null or non-Boolean first argument throws
        // whatever the variant.
        boolean booleanValue = (Boolean) obj;
        GameData data = (GameData) obj2;
        switch (this.variant) {
            case 0:
                return AllGameSectionKt$AllGameSection$3$3$1$1$4.forwardGameClick(this.handler, booleanValue, data);
            case 1:
                return AllGameSectionKt$AllGameSection$3$3$1$1$4.forwardFavoriteClick(this.handler, booleanValue, data);
            case 2:
                return ChipGameSectionKt$ChipGameSection$7$3$1$1$2.handleFavoriteClick(this.handler, booleanValue, data);
            case 3:
                return ChipGameSectionKt$ColumnGameListContainer$1$1$1$2.onFavoriteClick(this.handler, booleanValue, data);
            case 4:
                return FixedGameSectionKt$FixedGameSection$3$3$1$1$1.toggleFavorite(this.handler, booleanValue, data);
            case 5:
                return FixedGameSectionKt$TriColumnGameListContainer$1$1$1$2.toggleFavorite(this.handler, booleanValue, data);
            case 6:
                return GameListContainerKt$GameListColumns$2$1$1$1.sendGameData(this.handler, booleanValue, data);
            case 7:
                return GameListContainerKt$GameListRows$2$1.sendGameData(this.handler, booleanValue, data);
            case 8:
                return GameListContainerKt.sendGameDataFavorite(this.handler, booleanValue, data);
            case 9:
                return GameListContainerKt.sendGameDataToggle(this.handler, booleanValue, data);
            case 10:
                return GameListContainerKt.sendGameData(this.handler, booleanValue, data);
            default:
                return HomeGamesSectionKt.gameFavoriteClick(this.handler, booleanValue, data);
        }
    }
}
