/*
 * Handles a Boolean flag change for a GameData in the popular games section. Variant 0 reads the
 * target as a Function2 and passes it with the flag and data to the list helper. Any other value
 * reads the target as a HomeGameViewModel and passes it to the section helper instead.
 */
package com.talleren.ui.screen.search.section;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.data.model.response.GameData;

import kotlin.jvm.functions.Function2;

/* Shared lambda for a game flag change; the variant decides how the target is read. */
public final class PopularGameFlagHandler implements Function2 {

    public final int variant;
    public final Object target;

    public PopularGameFlagHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        // Unboxing a null flag throws NullPointerException before either branch runs.
        boolean booleanValue = (Boolean) p0;
        GameData data = (GameData) p1;
        switch (variant) {
            case 0:
                return PopularGameListKt$PopularGameList$3$3$1$1$1.forwardGameToggle((Function2) target, booleanValue, data);
            default:
                return PopularGameSectionKt.onPopularGameToggled((HomeGameViewModel) target, booleanValue, data);
        }
    }
}
