/*
 * Takes a BlockConfig and a boxed Integer and passes both to one of two ignoring handlers: the
 * game-category one for classId 0, the home one otherwise. Apart from classId, the instance
 * captures nothing.
 */
package com.talleren.ui.section.home;

import com.talleren.data.model.response.BlockConfig;

import kotlin.jvm.functions.Function2;

public final class HomeConfigAction implements Function2 {
    public final int classId;

    public HomeConfigAction(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int classId = this.classId;
        BlockConfig config = (BlockConfig) first;
        int intValue = ((Integer) second).intValue();
        switch (classId) {
            case 0:
                return GameCategorySectionKt.ignoreBlockConfig(config, intValue);
            default:
                return HomeGameCategorySectionKt.ignoreBlock(config, intValue);
        }
    }
}
