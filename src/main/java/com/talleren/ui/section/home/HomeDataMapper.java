/*
 * Maps one argument through one of eight static functions chosen by classId, each expecting its
 * own type: GameData, GameProvider, List, Boolean or String. Only classId 6 produces an item key;
 * the others call functions named as ignoring or skipping their input.
 */
package com.talleren.ui.section.home;

import com.talleren.data.model.response.GameData;
import com.talleren.data.model.response.GameProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeDataMapper implements Function1 {
    public final int classId;

    public HomeDataMapper(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Each case casts inside its own branch, so the argument's type must match the chosen
        // classId. Example: a String with classId 0 throws ClassCastException.
        switch (this.classId) {
            case 0:
                return GameCategorySectionKt.noOpGameClick((GameData) value);
            case 1:
                return GameProviderSectionKt.ignoreProvider((GameProvider) value);
            case 2:
                return HomeGameCategorySectionKt.ignoreList((List) value);
            case 3:
                return HomeGameCategorySectionKt.skipList((List) value);
            case 4:
                return HomeGameCategorySectionKt.ignoreFlag((Boolean) value);
            case 5:
                return HomeGameCategorySectionKt.ignoreText((String) value);
            case 6:
                return RecommendedGameSectionKt.gameItemKey((GameData) value);
            default:
                return RecommendedGameSectionKt.ignoreGameClick((GameData) value);
        }
    }
}
