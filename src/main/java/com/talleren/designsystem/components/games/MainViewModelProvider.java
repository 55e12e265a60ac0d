/*
 * Turns a MainViewModel into a zero-argument click action. Variant 0 passes it to
 * ChipGameSectionKt.onPrivacyClick, any other variant passes it to onTermsClick, and invoke
 * returns whatever that helper returns.
 */
package com.talleren.designsystem.components.games;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class MainViewModelProvider implements Function0 {
    // Selects the call that invoke forwards to
    public final int variant;
    public final MainViewModel mainViewModel;

    public MainViewModelProvider(MainViewModel mainViewModel, int variant) {
        this.variant = variant;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChipGameSectionKt.onPrivacyClick(this.mainViewModel);
            default:
                return ChipGameSectionKt.onTermsClick(this.mainViewModel);
        }
    }
}
