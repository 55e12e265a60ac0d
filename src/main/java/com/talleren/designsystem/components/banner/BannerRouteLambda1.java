/*
 * Passes each incoming m0_2 to one of two applyPopUpTo helpers, for the banner section or the home
 * GP banner section, chosen by routeId.
 */
package com.talleren.designsystem.components.banner;

import D3.m0_2;

import kotlin.jvm.functions.Function1;

public final class BannerRouteLambda1 implements Function1 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;

    /**
     * Holds no captured data, so instances with the same id behave identically.
     */
    public BannerRouteLambda1(int routeId) {
        this.routeId = routeId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.routeId) {
            case 0:
                return BannersKt$BannerSection$1$1.applyPopUpTo((m0_2) obj);
            default:
                return BannersKt$HomeGPBannerSection$1$1.applyPopUpTo((m0_2) obj);
        }
    }
}
