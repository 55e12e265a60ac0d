package com.quarevex.tongits.screen;

import com.talleren.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} that forwards the captured {@link HomeViewModel} to one
 * of two fixed calls on {@link #invoke()}, chosen by {@link #branch}.
 */
public final class HomeScreenInvoker implements Function0 {

    public final HomeViewModel viewModel;
    public final int branch;

    /**
     * viewModel is stored as given and passed unchanged to either handler.
     */
    public HomeScreenInvoker(HomeViewModel viewModel,
                              int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Only branch 0 calls onHomePrimaryClick; every other value, negative ones included, calls
        // onHomeSecondaryClick.
        return switch (branch) {
            case 0 -> TongitsScreenKt.onHomePrimaryClick(viewModel);
            default -> TongitsScreenKt.onHomeSecondaryClick(viewModel);
        };
    }
}
