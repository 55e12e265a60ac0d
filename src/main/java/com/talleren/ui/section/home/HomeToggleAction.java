/*
 * Converts a Boolean into a call to one of two home game-category toggle handlers, passing four
 * captured g0_2 references ahead of the unboxed flag. The locals rename the fields, but the order
 * passed stays firstState, secondState, thirdState, fourthState, matching the constructor.
 */
package com.talleren.ui.section.home;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

public final class HomeToggleAction implements Function1 {
    public final int classId;
    public final g0_2 firstState;
    public final g0_2 secondState;
    public final g0_2 thirdState;
    public final g0_2 fourthState;

    public HomeToggleAction(g0_2 firstState, g0_2 secondState, g0_2 thirdState, g0_2 fourthState, int classId) {
        this.classId = classId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int classId = this.classId;
        // Unboxing before the switch means a null value throws NullPointerException whatever the
        // classId.
        boolean booleanValue = ((Boolean) value).booleanValue();
        g0_2 callbackNC = this.thirdState;
        g0_2 openPlatformSettings = this.fourthState;
        g0_2 showVipTipsDialog = this.firstState;
        g0_2 secondState = this.secondState;
        // classId 0 selects applyToggle; every other value selects handleToggle.
        switch (classId) {
            case 0:
                return HomeGameCategorySectionKt.applyToggle(showVipTipsDialog, secondState, callbackNC, openPlatformSettings, booleanValue);
            default:
                return HomeGameCategorySectionKt.handleToggle(showVipTipsDialog, secondState, callbackNC, openPlatformSettings, booleanValue);
        }
    }
}
