/*
 * Re-runs one of two banner-section helpers with seven captured values, two flag ints and the two
 * invoke arguments. routeId is not a constructor argument here. Each of the two constructors
 * hard-codes its own id, and Java picks the constructor from the argument types. The parameter
 * order at the call site therefore decides which banner section is rebuilt. Whichever constructor
 * ran, invoke passes the fields in one fixed order.
 */
package com.talleren.designsystem.components.banner;

import D3.A_2;

import c0.l;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

import o0.r_2;

public final class BannerRouteLambda2 implements Function2 {
    // Selects which call this shared lambda class forwards to; set by the chosen constructor.
    public final int routeId;
    public final List banners;
    public final r_2 modifier;
    public final boolean autoScroll;
    public final List items;
    public final A_2 pagerState;
    public final MainViewModel mainViewModel;
    public final HomeGameViewModel homeGameViewModel;
    public final int flagsA;
    public final int flagsB;

    public BannerRouteLambda2(List banners, r_2 modifier, boolean autoScroll, List items, A_2 pagerState, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, int flagsA, int flagsB) {
        // Lists banners before modifier and pagerState fifth; this ordering is what selects route
        // 0.
        this.routeId = 0;
        this.banners = banners;
        this.modifier = modifier;
        this.autoScroll = autoScroll;
        this.items = items;
        this.pagerState = pagerState;
        this.mainViewModel = mainViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public BannerRouteLambda2(r_2 modifier, List banners, A_2 pagerState, boolean autoScroll, List items, MainViewModel mainViewModel, HomeGameViewModel homeGameViewModel, int flagsA, int flagsB) {
        // Starts with modifier and puts pagerState third; this ordering selects route 1, though
        // the same fields are stored.
        this.routeId = 1;
        this.modifier = modifier;
        this.banners = banners;
        this.pagerState = pagerState;
        this.autoScroll = autoScroll;
        this.items = items;
        this.mainViewModel = mainViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.routeId) {
            case 0:
                l composer = (l) obj;
                // The field order here does not depend on which constructor was used, so both
                // routes receive banners, modifier, autoScroll, items and pagerState in that
                // order.
                return BannersKt.invokeBannerSectionLambda(this.banners, this.modifier, this.autoScroll, this.items, this.pagerState, this.mainViewModel, this.homeGameViewModel, this.flagsA, this.flagsB, composer, ((Integer) obj2).intValue());
            default:
                l composer2 = (l) obj;
                return BannersKt.invokeHomeGPBannerSectionLambda(this.banners, this.modifier, this.autoScroll, this.items, this.pagerState, this.mainViewModel, this.homeGameViewModel, this.flagsA, this.flagsB, composer2, ((Integer) obj2).intValue());
        }
    }
}
