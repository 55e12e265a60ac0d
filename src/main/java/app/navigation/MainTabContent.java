package app.navigation;

import Be.o0_2;

import androidx.lifecycle.ViewModel;

import com.quarevex.tongits.screen.TongitsScreenKt;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.enums.HeaderType;
import com.talleren.ui.screen.wallet.WalletScreenKt;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.viewmodel.TongitsViewModel;
import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.Unit;

/**
 * Two destinations share this class. The constructor used fixes the variant, and with it the real
 * types behind primaryViewModel and secondaryViewModel.
 */
public final class MainTabContent implements oe.m_2 {
    public final int variant;
    public final MainViewModel mainViewModel;
    public final ViewModel primaryViewModel;
    public final HomeViewModel homeViewModel;
    public final ViewModel secondaryViewModel;
    public final D3.U navController;

    /**
     * Variant 1: primary is a HomeGameViewModel and secondary a TongitsViewModel, matching the
     * casts in the default branch.
     */
    public MainTabContent(MainViewModel mainViewModel, D3.U navController, HomeViewModel homeViewModel, HomeGameViewModel homeGameViewModel, TongitsViewModel tongitsViewModel) {
        this.variant = 1;
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.homeViewModel = homeViewModel;
        this.primaryViewModel = homeGameViewModel;
        this.secondaryViewModel = tongitsViewModel;
    }

    /**
     * Variant 0: primary is a RewardsViewModel and secondary a WalletViewModel, matching the casts
     * in case 0. A mismatch would throw ClassCastException when drawn.
     */
    public MainTabContent(MainViewModel mainViewModel, RewardsViewModel rewardsViewModel, HomeViewModel homeViewModel, WalletViewModel walletViewModel, D3.U navController) {
        this.variant = 0;
        this.mainViewModel = mainViewModel;
        this.primaryViewModel = rewardsViewModel;
        this.homeViewModel = homeViewModel;
        this.secondaryViewModel = walletViewModel;
        this.navController = navController;
    }

    @Override // oe.m_2
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                w.h_2 composableScope = (w.h_2) scopeArg;
                D3.n_2 it = (D3.n_2) entryArg;
                c0.l composer = (c0.l) composerArg;
                // checks the lambda's parameters
                R.h_2.r((Number) changedArg, composableScope, "$this$composable", it, "it");
                this.mainViewModel.setFullscreen(false);
                // shows the header bar
                ((o0_2) this.mainViewModel.getHeaderBarVisibility()).l(null, Boolean.TRUE);
                WalletScreenKt.WalletScreen((RewardsViewModel) this.primaryViewModel, this.mainViewModel, this.homeViewModel, (WalletViewModel) this.secondaryViewModel, this.navController, composer, 4608, 0);
                // Both fullscreen flags are cleared again after WalletScreen returns, so they end
                // up off even if set during the call.
                this.mainViewModel.setFullscreenAllGame(false);
                this.mainViewModel.setFullscreen(false);
                return Unit.INSTANCE;
            default:
                w.h_2 composableScope2 = (w.h_2) scopeArg;
                D3.n_2 it2 = (D3.n_2) entryArg;
                c0.l composer2 = (c0.l) composerArg;
                R.h_2.r((Number) changedArg, composableScope2, "$this$composable", it2, "it");
                this.mainViewModel.setFullscreen(false);
                ((o0_2) this.mainViewModel.getHeaderBarVisibility()).l(null, Boolean.TRUE);
                // Only the Tongits tab resets the header type to DEFAULT; the wallet tab leaves it
                // unchanged.
                this.mainViewModel.setHeaderType(HeaderType.DEFAULT);
                TongitsScreenKt.TongitsScreen(this.navController, this.homeViewModel, this.mainViewModel, (HomeGameViewModel) this.primaryViewModel, (TongitsViewModel) this.secondaryViewModel, composer2, 32832, 0);
                return Unit.INSTANCE;
        }
    }
}
