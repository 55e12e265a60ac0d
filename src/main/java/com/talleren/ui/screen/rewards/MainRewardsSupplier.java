/*
 * A no-argument callback bound to one MainViewModel. It calls the primary click helper when
 * variant is 0 and the secondary click helper for every other variant, and returns whatever the
 * helper returns.
 */
package com.talleren.ui.screen.rewards;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

/* Shared lambda over the main view model; the variant picks the action. */
public final class MainRewardsSupplier implements Function0 {

    public final int variant;
    public final MainViewModel viewModel;

    public MainRewardsSupplier(MainViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return RewardsScreenKt$RewardsScreen$17$1$1$5.onPrimaryClick(viewModel);
            default:
                return RewardsScreenKt$RewardsScreen$17$1$1$5.onSecondaryClick(viewModel);
        }
    }
}
