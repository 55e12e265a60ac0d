/*
 * Wraps a single click callback in a no-argument function that forwards it to one of six static
 * relays picked by classId and returns that relay's result. Cases 0 to 4 use the home
 * game-category relays; 5 and any other value use the shared button helper.
 */
package com.talleren.ui.section.home;

import com.talleren.designsystem.components.buttons.AllButtonKt;

import kotlin.jvm.functions.Function0;

public final class HomeButtonThunk implements Function0 {
    public final int classId;
    public final Function0 onClick;

    public HomeButtonThunk(int classId, Function0 onClick) {
        this.classId = classId;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Function0 onClick = this.onClick;
        switch (classId) {
            case 0:
                return HomeGameCategorySectionKt.callAction(onClick);
            case 1:
                return HomeGameCategorySectionKt.forwardClick(onClick);
            case 2:
                return HomeGameCategorySectionKt.relayClick(onClick);
            case 3:
                return HomeGameCategorySectionKt.triggerAction(onClick);
            case 4:
                return HomeGameCategorySectionKt.dispatchClick(onClick);
            default:
                return AllButtonKt.invokeCallback(onClick);
        }
    }
}
