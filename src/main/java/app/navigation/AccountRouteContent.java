/*
 * Supplies the account destination's content as a four-argument function. On each call it marks
 * AccountRoute as the source route, collects the withdraw-password validation flow, hides the
 * header, reads the five captured holders, and passes everything to AccountScreen. The constructor
 * only stores references, so all the work happens in invoke. invoke must run inside a composition
 * because collectAsState needs the Composer it receives.
 */
package app.navigation;

import app.login.NicknameDialogState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import com.synovik.kyc.KYCViewModel;
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel;
import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainState;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.data.model.response.ListAndBalanceData;
import com.talleren.designsystem.states.WithdrawPasswordValidationState;
import com.talleren.ui.screen.account.AccountScreenKt;
import com.talleren.viewmodel.AccountViewModel;
import com.talleren.viewmodel.HomeViewModel;
import java.util.List;
import kotlin.Unit;

/**
 * Navigation entry that draws the account screen from the view models and state holders captured
 * at construction. Each call reads the holders again, so the screen always gets their current
 * values.
 */
public final class AccountRouteContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    /**
     * Six of these seven view models go to AccountScreen unchanged; withdrawPasswordViewModel only
     * supplies the validation flow that invoke collects.
     */
    public final MainViewModel mainViewModel;
    public final WithdrawPasswordViewModel withdrawPasswordViewModel;
    public final androidx.navigation.NavHostController navController;
    public final AccountViewModel accountViewModel;
    public final KYCViewModel kycViewModel;
    public final HomeViewModel homeViewModel;
    public final HomeGameViewModel homeGameViewModel;
    public final RewardsViewModel rewardsViewModel;
    /**
     * These are kept as raw State holders rather than values, so invoke reads each current value
     * at call time; only the casts in invoke fix their value types.
     */
    public final State gameListState;
    public final State gameState;
    public final State nicknameDialogState;
    public final State balanceState;
    public final State mainState;

    /**
     * Stores references and reads no holder, so no value captured here can go stale before invoke
     * runs.
     */
    public AccountRouteContent(
            MainViewModel mainViewModel,
            WithdrawPasswordViewModel withdrawPasswordViewModel,
            androidx.navigation.NavHostController navController,
            AccountViewModel accountViewModel,
            KYCViewModel kycViewModel,
            HomeViewModel homeViewModel,
            HomeGameViewModel homeGameViewModel,
            RewardsViewModel rewardsViewModel,
            State gameListState,
            State gameState,
            State nicknameDialogState,
            State balanceState,
            State mainState
    ) {
        this.mainViewModel = mainViewModel;
        this.withdrawPasswordViewModel = withdrawPasswordViewModel;
        this.navController = navController;
        this.accountViewModel = accountViewModel;
        this.kycViewModel = kycViewModel;
        this.homeViewModel = homeViewModel;
        this.homeGameViewModel = homeGameViewModel;
        this.rewardsViewModel = rewardsViewModel;
        this.gameListState = gameListState;
        this.gameState = gameState;
        this.nicknameDialogState = nicknameDialogState;
        this.balanceState = balanceState;
        this.mainState = mainState;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        // Only the third argument is used; the scope, the entry and the changed flags are ignored.
        Composer composer = (Composer) composerArg;
        MainViewModel mainViewModel = this.mainViewModel;
        // This runs on every call, not once, so the source route is set again each time the
        // account destination is drawn.
        mainViewModel.setSourceRoute("AccountRoute");

        // The validation flow is read as a State inside this composition, so a new validation
        // result brings a fresh call and a new viewType.
        State accountPasswordValidationState = androidx.compose.runtime.SnapshotStateKt.collectAsState(withdrawPasswordViewModel.getWithdrawPasswordValidationState(), null, composer, 0, 1);
        // Also sent on every call, after the validation flow is collected, so each new call issues
        // another HideHeader intent.
        mainViewModel.processIntent(MainIntent.HideHeader.INSTANCE);
        // viewType is the withdraw password validation result, passed to the screen unchanged.
        String viewType = ((WithdrawPasswordValidationState) accountPasswordValidationState.getValue()).getResult();

        // Each holder is read once per call, and the casts assume each holder keeps the type given
        // here.
        List gameList = (List) gameListState.getValue();
        // These locals shadow the fields of the same names, so this.gameState and the others are
        // the holders, while the bare names from here on are the values just read.
        GameState gameState = (GameState) this.gameState.getValue();
        NicknameDialogState nicknameDialogState = (NicknameDialogState) this.nicknameDialogState.getValue();
        ListAndBalanceData wallet = (ListAndBalanceData) balanceState.getValue();
        MainState mainState = (MainState) this.mainState.getValue();
        // Every argument is positional, so this order must match AccountScreen's parameter list
        // exactly; for example, viewType must come right after gameList and before
        // homeGameViewModel.
        AccountScreenKt.AccountScreen(
                navController,
                gameState,
                mainState,
                nicknameDialogState,
                mainViewModel,
                accountViewModel,
                kycViewModel,
                homeViewModel, gameList, viewType, homeGameViewModel, rewardsViewModel, wallet,
                composer, KYCViewModel.$stable << 18 | 0x1040000, 0, 0);
        // Returns Unit because the Function4 contract needs an Object result and the screen call
        // produces no value.
        return Unit.INSTANCE;
    }
}
