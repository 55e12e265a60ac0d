/*
 * Groups four stateless single-argument callbacks. The selector alone decides which static helper
 * receives the argument and what type the argument is cast to.
 */
package com.talleren.ui.screen.home;

import D3.m0_2;

import kotlin.jvm.functions.Function1;

public final class HomeItemLambda implements Function1 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;

    public HomeItemLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                // This helper's result is not returned, so Unit is returned instead.
                HomeScreenVenueItem.setPopUpToInclusive((m0_2)value);
                return kotlin.Unit.INSTANCE;
            case 1:
                return HomeScreenKt.ignore((String)value);
            case 2:
                return InGameScreenKt.setPopUpToInclusive((m0_2)value);
            default:
                return InGameScreenKt.drawMultiLayerCircle((x0.f_2)value);
        }
    }
}
