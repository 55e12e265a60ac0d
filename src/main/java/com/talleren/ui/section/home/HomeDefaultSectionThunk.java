/*
 * Provides a no-argument function that captures nothing but classId. It returns the result of one
 * of eight static functions, each named as an empty or no-op action, from the provider, category,
 * recommended-game and venue sections. Values 0 to 6 pick a specific function; 7 and any other
 * value pick the venue one.
 */
package com.talleren.ui.section.home;

import kotlin.jvm.functions.Function0;

public final class HomeDefaultSectionThunk implements Function0 {
    public final int classId;

    public HomeDefaultSectionThunk(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        switch (classId) {
            case 0:
                return GameProviderSectionKt$GameProviderSection$2$5$2.emptyAction();
            case 1:
                return GameCategorySubSectionKt.emptyAction();
            case 2:
                return HomeGameCategorySectionKt.doNothing();
            case 3:
                return HomeGameCategorySectionKt.skipAction();
            case 4:
                return HomeGameCategorySectionKt.ignoreClick();
            case 5:
                return HomeGameCategorySectionKt.noOpAction();
            case 6:
                return RecommendedGameSectionKt.noOpUnitCallback();
            default:
                return VenueSectionKt.emptyClick();
        }
    }
}
