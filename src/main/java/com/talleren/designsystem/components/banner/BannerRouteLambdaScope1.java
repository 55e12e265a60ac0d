/*
 * Applies navigation options for a banner tap. The incoming Z_2 is handed, with the captured
 * MainViewModel and pager state, to the applyNavOptions helper of either the banner section or the
 * home GP banner section.
 */
package com.talleren.designsystem.components.banner;

import D3.A_2;
import D3.Z_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function1;

public final class BannerRouteLambdaScope1 implements Function1 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final MainViewModel mainViewModel;
    public final A_2 pagerState;

    public BannerRouteLambdaScope1(MainViewModel mainViewModel, A_2 pagerState, int routeId) {
        this.routeId = routeId;
        this.mainViewModel = mainViewModel;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.routeId) {
            case 0:
                return BannersKt$BannerSection$1$1.applyNavOptions(this.mainViewModel, this.pagerState, (Z_2) obj);
            default:
                // Every id other than 0 lands here, so unexpected ids take the home GP path.
                return BannersKt$HomeGPBannerSection$1$1.applyNavOptions(this.mainViewModel, this.pagerState, (Z_2) obj);
        }
    }
}
