package app.navigation;

import Be.o0_2;

import com.talleren.common.HomeRoute;
import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.AccountViewModel;

import app.login.LogoutEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Logout callback. All variants run the same steps, so the variant number has no effect on
 * behaviour.
 */
public final class LogoutAction implements Function0 {
    public final int variant;
    public final AccountViewModel accountViewModel;
    public final D3.U navController;
    public final MainViewModel mainViewModel;

    public LogoutAction(AccountViewModel accountViewModel, D3.U navController, MainViewModel mainViewModel, int i) {
        this.variant = i;
        this.accountViewModel = accountViewModel;
        this.navController = navController;
        this.mainViewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Order: the logout event, then navigation to HomeRoute, then the logged-out flag,
                // then selected index reset to 0.
                this.accountViewModel.handleIntent(LogoutEvent.INSTANCE);
                D3.A_2.o(this.navController, HomeRoute.INSTANCE, null, 6);
                this.mainViewModel.processIntent(new MainIntent.SetIsLoggedIn(false));
                // resets the selected index flow
                ((o0_2) this.mainViewModel.getSelectedIndex()).l(null, 0);
                return Unit.INSTANCE;
            case 1:
                this.accountViewModel.handleIntent(LogoutEvent.INSTANCE);
                D3.A_2.o(this.navController, HomeRoute.INSTANCE, null, 6);
                this.mainViewModel.processIntent(new MainIntent.SetIsLoggedIn(false));
                ((o0_2) this.mainViewModel.getSelectedIndex()).l(null, 0);
                return Unit.INSTANCE;
            default:
                this.accountViewModel.handleIntent(LogoutEvent.INSTANCE);
                D3.A_2.o(this.navController, HomeRoute.INSTANCE, null, 6);
                this.mainViewModel.processIntent(new MainIntent.SetIsLoggedIn(false));
                ((o0_2) this.mainViewModel.getSelectedIndex()).l(null, 0);
                return Unit.INSTANCE;
        }
    }
}
