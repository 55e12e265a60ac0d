/*
 * Captures a MainViewModel and an A_2 value and, on invoke, calls BetHistoryScreen$5.navigateBack
 * with them. It passes navigation first and the view model second, the reverse of the constructor
 * order. It has no index, so every call does this one thing.
 */
package com.talleren.feature.transaction.ui.screen;

import D3.A_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelActionLambda implements Function0 {
    public final /* synthetic */ MainViewModel viewModel;
    public final /* synthetic */ A_2 navigation;

    public /* synthetic */ ViewModelActionLambda(MainViewModel viewModel, A_2 navigation) {
        this.viewModel = viewModel;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        MainViewModel mainViewModel = viewModel;
        return BetHistoryScreenKt$BetHistoryScreen$5.navigateBack(navigation, mainViewModel);
    }
}
