/*
 * Takes a y_2 value and forwards it, with the captured d0_2 reference, to one of two
 * width-updating functions in the game-provider section. classId 0 selects the Alt variant and any
 * other value selects the plain one.
 */
package com.talleren.ui.section.home;

import L0.y_2;

import c0.d0_2;

import kotlin.jvm.functions.Function1;

public final class HomeProviderAction implements Function1 {
    public final int classId;
    public final d0_2 widthState;

    public HomeProviderAction(d0_2 widthState, int classId) {
        this.classId = classId;
        this.widthState = widthState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int classId = this.classId;
        y_2 coordinates = (y_2) value;
        d0_2 widthState = this.widthState;
        switch (classId) {
            case 0:
                return GameProviderSectionKt.updateWidthFromCoordinatesAlt(widthState, coordinates);
            default:
                return GameProviderSectionKt.updateWidthFromCoordinates(widthState, coordinates);
        }
    }
}
