/*
 * Defers rendering the bank-account or GCash screen until it is called with the two Function2
 * arguments. It passes along the owner, both view models and the two ints captured at
 * construction.
 */
package com.synovik.withdraw;

import D3.A_2;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function2;

public final class WithdrawComposableLambda implements Function2 {
    public final A_2 owner;
    public final WalletViewModel walletViewModel;
    public final int paramOne;
    public final int paramTwo;
    public final MainViewModel viewModel;
    // Selects which screen this composable lambda renders.
    public final int kind;
    /**
     * kind is the final argument, and i and i2 become paramOne and paramTwo, which reach the
     * renderer unchanged. For example, (o, m, w, 0, 1, 1) calls invokeGCashScreen(o, m, w, 0, 1,
     * composer, n).
     */
    public WithdrawComposableLambda(A_2 owner, MainViewModel mainViewModel, WalletViewModel walletViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.owner = owner;
        this.viewModel = mainViewModel;
        this.walletViewModel = walletViewModel;
        this.paramOne = i;
        this.paramTwo = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object obj) {
        switch (this.kind) {
            case 0:
                c0.l composer = (c0.l) p1;
                int intValue = ((Integer) obj).intValue();
                return BankAccountScreenKt.recomposeBankAccountScreen(this.owner, this.viewModel, this.walletViewModel, this.paramOne, this.paramTwo, composer, intValue);
            // Any kind other than 0 selects the GCash screen.
            default:
                c0.l composer2 = (c0.l) p1;
                int intValue2 = ((Integer) obj).intValue();
                return GCashScreenKt.invokeGCashScreen(this.owner, this.viewModel, this.walletViewModel, this.paramOne, this.paramTwo, composer2, intValue2);
        }
    }
}
