/*
 * Computes one value on demand from a single captured object: a provider's logo URL, a game's
 * special flag, or whether a K0_2 state is scrolled to its end, chosen by routeId.
 */
package com.talleren.designsystem.components;

import com.talleren.data.model.response.GameData;
import com.talleren.data.model.response.GameProvider;

import kotlin.jvm.functions.Function0;

import y.K0_2;

public final class RouteValueThunk0 implements Function0 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final Object value;

    /**
     * The value's type must match the route, because it is cast only when invoke runs.
     */
    public RouteValueThunk0(Object value, int routeId) {
        this.routeId = routeId;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.routeId) {
            case 0:
                return GameCardKt.getProviderLogoUrl((GameProvider) this.value);
            case 1:
                return GameCardKt.hasSpecialFlag((GameData) this.value);
            default:
                return TermsAndPrivacyScreenKt.isScrolledToEnd((K0_2) this.value);
        }
    }
}
