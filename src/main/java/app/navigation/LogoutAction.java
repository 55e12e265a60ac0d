/*
 * Logout callback that sends a logout event to the account view model on each invoke. It then
 * navigates to the home route, dispatches SetIsLoggedIn(false) to the main view model and sets its
 * selected index to 0. Every variant runs these four steps in the same order, so the int only
 * tells instances apart. KycScreenV2Content builds it with variant 0.
 */
package app.navigation;

import com.talleren.common.HomeRoute;
import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.AccountViewModel;

import app.login.LogoutEvent;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutAction implements Function0<Unit> {
    public final int variant;
    public final AccountViewModel accountViewModel;
    public final NavHostController navController;
    public final MainViewModel mainViewModel;

    public LogoutAction(AccountViewModel accountViewModel, NavHostController navController, MainViewModel mainViewModel, int variant) {
        this.variant = variant;
        this.accountViewModel = accountViewModel;
        this.navController = navController;
        this.mainViewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Case 0, case 1 and default contain the same sequence. A change to the logout flow has to
        // be made in all three branches to keep the variants in step.
        switch (this.variant) {
            case 0:
                this.accountViewModel.handleIntent(LogoutEvent.INSTANCE);
                this.navController.navigate(HomeRoute.INSTANCE, null, null);
                this.mainViewModel.processIntent(new MainIntent.SetIsLoggedIn(false));
                // resets the selected index flow
                this.mainViewModel.getSelectedIndex().setValue(0);
                return Unit.INSTANCE;
            case 1:
                this.accountViewModel.handleIntent(LogoutEvent.INSTANCE);
                this.navController.navigate(HomeRoute.INSTANCE, null, null);
                this.mainViewModel.processIntent(new MainIntent.SetIsLoggedIn(false));
                this.mainViewModel.getSelectedIndex().setValue(0);
                return Unit.INSTANCE;
            default:
                this.accountViewModel.handleIntent(LogoutEvent.INSTANCE);
                this.navController.navigate(HomeRoute.INSTANCE, null, null);
                this.mainViewModel.processIntent(new MainIntent.SetIsLoggedIn(false));
                this.mainViewModel.getSelectedIndex().setValue(0);
                return Unit.INSTANCE;
        }
    }
}
