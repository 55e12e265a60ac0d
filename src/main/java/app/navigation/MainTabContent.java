/*
 * Composable body shared by a wallet destination and a Tongits destination; which constructor
 * built it decides which one it draws. The wallet constructor sets variant 0 and stores the
 * rewards and wallet view models. The Tongits constructor sets variant 1 and stores the home-game
 * and Tongits view models. Both constructors use the same two ViewModel-typed fields, which invoke
 * casts back according to the variant. Each pass adjusts fullscreen and header state on
 * MainViewModel before drawing the screen, and for the wallet also after.
 */
package app.navigation;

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

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class MainTabContent implements Function4<Object, Object, Object, Object, Object> {
    public final int variant;
    public final MainViewModel mainViewModel;
    /**
     * Holds the RewardsViewModel for variant 0 and the HomeGameViewModel for variant 1. The casts
     * in invoke depend on this pairing.
     */
    public final ViewModel primaryViewModel;
    public final HomeViewModel homeViewModel;
    /**
     * Holds the WalletViewModel for variant 0 and the TongitsViewModel for variant 1.
     */
    public final ViewModel secondaryViewModel;
    public final NavHostController navController;

    public MainTabContent(MainViewModel mainViewModel, NavHostController navController, HomeViewModel homeViewModel, HomeGameViewModel homeGameViewModel, TongitsViewModel tongitsViewModel) {
        // Callers never pass the variant in. Each constructor fixes it, so it always matches the
        // view models stored in that constructor.
        this.variant = 1;
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.homeViewModel = homeViewModel;
        this.primaryViewModel = homeGameViewModel;
        this.secondaryViewModel = tongitsViewModel;
    }

    public MainTabContent(MainViewModel mainViewModel, RewardsViewModel rewardsViewModel, HomeViewModel homeViewModel, WalletViewModel walletViewModel, NavHostController navController) {
        this.variant = 0;
        this.mainViewModel = mainViewModel;
        this.primaryViewModel = rewardsViewModel;
        this.homeViewModel = homeViewModel;
        this.secondaryViewModel = walletViewModel;
        this.navController = navController;
    }

    @Override // Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                AnimatedContentScope walletScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry walletEntry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                // checks the lambda's parameters
                Intrinsics.checkNotNullParameter(walletScope, "$this$composable"); Intrinsics.checkNotNullParameter(walletEntry, "it");
                this.mainViewModel.setFullscreen(false);
                // shows the header bar
                this.mainViewModel.getHeaderBarVisibility().setValue(Boolean.TRUE);
                WalletScreenKt.WalletScreen((RewardsViewModel) this.primaryViewModel, this.mainViewModel, this.homeViewModel, (WalletViewModel) this.secondaryViewModel, this.navController, composer, 4608, 0);
                // Fullscreen is set false both before and after WalletScreen, and
                // setFullscreenAllGame is cleared here too. This pass therefore ends with both
                // flags off, whatever WalletScreen set.
                this.mainViewModel.setFullscreenAllGame(false);
                this.mainViewModel.setFullscreen(false);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, and only 1 is ever stored, by the Tongits
            // constructor.
            default:
                AnimatedContentScope tongitsScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry tongitsEntry = (NavBackStackEntry) entryArg;
                Composer tongitsComposer = (Composer) composerArg;
                Intrinsics.checkNotNullParameter(tongitsScope, "$this$composable"); Intrinsics.checkNotNullParameter(tongitsEntry, "it");
                this.mainViewModel.setFullscreen(false);
                this.mainViewModel.getHeaderBarVisibility().setValue(Boolean.TRUE);
                // Only the Tongits branch sets the header type. The wallet branch leaves whichever
                // type was last set.
                this.mainViewModel.setHeaderType(HeaderType.DEFAULT);
                TongitsScreenKt.TongitsScreen(this.navController, this.homeViewModel, this.mainViewModel, (HomeGameViewModel) this.primaryViewModel, (TongitsViewModel) this.secondaryViewModel, tongitsComposer, 32832, 0);
                return Unit.INSTANCE;
        }
    }
}
