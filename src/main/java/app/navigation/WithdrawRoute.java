/*
 * Composable content for a withdrawal destination. Depending on the routeType fixed at
 * construction, it draws either the GCash screen or the bank account screen, with the same
 * navigation controller and view models.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import com.synovik.withdraw.BankAccountScreenKt;
import com.synovik.withdraw.GCashScreenKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.wallet.viewmodel.WalletViewModel;
import kotlin.Unit;

public final class WithdrawRoute implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    /**
     * Set once in the constructor, so a given instance renders the same screen on every invoke.
     */
    public final int routeType;
    public final androidx.navigation.NavHostController navController;
    public final MainViewModel mainViewModel;
    public final WalletViewModel walletViewModel;

    public WithdrawRoute(androidx.navigation.NavHostController navController, MainViewModel mainViewModel, WalletViewModel walletViewModel, int routeType) {
        this.routeType = routeType;
        this.navController = navController;
        this.mainViewModel = mainViewModel;
        this.walletViewModel = walletViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        // 0 shows the GCash screen. Any other value, including negative ones, falls to the bank
        // account screen. Only composerArg is read.
        switch (routeType) {
            case 0: {
                Composer composer = (Composer) composerArg;

                // Both branches pass the same trailing values, 512 and 0, so the screen being
                // called is the only difference between them.
                GCashScreenKt.GCashScreen(navController,
                        mainViewModel,
                        walletViewModel,
                        composer, 512, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;

                BankAccountScreenKt.BankAccountScreen(navController,
                        mainViewModel,
                        walletViewModel,
                        composer, 512, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
