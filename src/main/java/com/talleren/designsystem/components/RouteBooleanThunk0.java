/*
 * Supplies a value on demand: route 0 turns the captured flag into GameCardKt state, and any other
 * id returns the flag itself, boxed.
 */
package com.talleren.designsystem.components;

import kotlin.jvm.functions.Function0;

public final class RouteBooleanThunk0 implements Function0 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final boolean flag;

    public RouteBooleanThunk0(int routeId, boolean flag) {
        this.routeId = routeId;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.routeId) {
            case 0:
                return GameCardKt.createBooleanState(this.flag);
            default:
                // Boolean.valueOf returns the shared TRUE or FALSE instance, so repeated calls
                // give the same object.
                return Boolean.valueOf(this.flag);
        }
    }
}
