/*
 * Bundles six actions that each need both the host and the MainViewModel into one Function0. The
 * stored selector picks which static helper receives the pair.
 */
package com.talleren.ui.screen.home;

import D3.A_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeViewModelLambda implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final A_2 host;
    public final MainViewModel mainViewModel;

    /**
     * Fixes the selector at 1, so invoke runs hideHeaderAndNavigateWallet.
     */
    public HomeViewModelLambda(MainViewModel mainViewModel, A_2 host) {
        this.classId = 1;
        this.mainViewModel = mainViewModel;
        this.host = host;
    }

    /**
     * Takes an explicit selector after the same two parameters as the other constructor, so a
     * caller only adds the selector.
     */
    public HomeViewModelLambda(MainViewModel mainViewModel, A_2 host, int classId) {
        this.classId = classId;
        this.host = host;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        switch (i) {
            case 0:
                return HomeScreenKt$HomeScreen$9$1$1$3.navigateToTongits(this.host, this.mainViewModel);
            case 1:
                return InGameScreenKt.hideHeaderAndNavigateWallet(this.host, this.mainViewModel);
            case 2:
                return KycWebScreenKt.resetHeaderToDefault(this.host, this.mainViewModel);
            case 3:
                return VerifyWebScreenKt.resetHeaderAndGoBack(this.host, this.mainViewModel);
            case 4:
                return WebScreenKt.closeAndResetHeader(this.host, this.mainViewModel);
            // Selector 5, and any value outside 0 to 4, runs popBackAndResetHeader.
            default:
                return WebScreenKt.popBackAndResetHeader(this.host, this.mainViewModel);
        }
    }
}
