/*
 * Binds a MainViewModel and an owner to the bank or GCash handler chosen by kind, to be run later
 * with no arguments.
 */
package com.synovik.withdraw;

import D3.A_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class WithdrawStateLambda implements Function0 {
    public final MainViewModel viewModel;
    public final A_2 owner;
    // Selects which screen this lambda belongs to.
    public final int kind;
    public WithdrawStateLambda(MainViewModel viewModel, A_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The constructor takes viewModel before owner, but both targets take owner first,
                // so the order flips at these calls.
                return BankAccountScreenKt.navigateAndHideHeader(this.owner, this.viewModel);
            default:
                return GCashScreenKt.navigateBackAndHideHeader(this.owner, this.viewModel);
        }
    }
}
