/*
 * Handles a tap on one banner by forwarding the captured banner list, tapped index, auto-scroll
 * flag, pager state, view models and item list to a handleBannerClick helper. Route 0 uses the
 * banner section's helper, and every other id uses the home GP banner section's. All fields are
 * final, so each instance always replays the same tap.
 */
package com.talleren.designsystem.components.banner;

import D3.A_2;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BannerRouteThunk0 implements Function0 {
    // Selects which call this shared lambda class forwards to.
    public final int routeId;
    public final List banners;
    /**
     * Position of the tapped banner, fixed when the instance is built, so each banner needs its
     * own instance.
     */
    public final int index;
    public final boolean autoScroll;
    public final A_2 pagerState;
    public final MainViewModel mainViewModel;
    public final List items;
    public final HomeGameViewModel homeGameViewModel;

    /**
     * Arguments are stored in the same order that invoke later passes them, with routeId last.
     */
    public BannerRouteThunk0(List banners, int index, boolean autoScroll, A_2 pagerState, MainViewModel mainViewModel, List items, HomeGameViewModel homeGameViewModel, int routeId) {
        this.routeId = routeId;
        this.banners = banners;
        this.index = index;
        this.autoScroll = autoScroll;
        this.pagerState = pagerState;
        this.mainViewModel = mainViewModel;
        this.items = items;
        this.homeGameViewModel = homeGameViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.routeId) {
            case 0:
                return BannersKt$BannerSection$1$1.handleBannerClick(this.banners, this.index, this.autoScroll, this.pagerState, this.mainViewModel, this.items, this.homeGameViewModel);
            default:
                return BannersKt$HomeGPBannerSection$1$1.handleBannerClick(this.banners, this.index, this.autoScroll, this.pagerState, this.mainViewModel, this.items, this.homeGameViewModel);
        }
    }
}
