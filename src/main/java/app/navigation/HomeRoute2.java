/*
 * Composable content for the home destination. Each time it is invoked, it resets the shared
 * MainViewModel to a non-fullscreen default header with source route HomeRoute and clears the flag
 * held in fullState. It then reads the current game list and game state and draws HomeScreen with
 * the captured view models. The view models and State holders come once through the constructor.
 * Only the third invoke argument, the Composer, is used.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.synovik.kyc.KYCViewModel;
import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.GameState;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.enums.HeaderType;
import com.talleren.ui.screen.home.HomeScreenKt;
import com.talleren.viewmodel.HomeViewModel;
import com.talleren.wallet.viewmodel.WalletViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeRoute2 implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final MainViewModel mainViewModel;
    public final androidx.navigation.NavHostController navController;
    public final HomeGameViewModel homeGameViewModel;
    public final HomeViewModel homeViewModel;
    public final KYCViewModel kycViewModel;
    public final WalletViewModel walletViewModel;
    public final State fullState;
    public final State gameListState;
    public final State gameState;

    public HomeRoute2(MainViewModel sharedViewModel,
                      androidx.navigation.NavHostController navController, HomeGameViewModel homeGameViewModel, HomeViewModel homeViewModel1, KYCViewModel kycViewModel, WalletViewModel walletViewModel, State mutableStateFull, State list, State gameState) {
        this.mainViewModel = sharedViewModel;
        this.navController = navController;
        this.homeGameViewModel = homeGameViewModel;
        this.homeViewModel = homeViewModel1;
        this.kycViewModel = kycViewModel;
        this.walletViewModel = walletViewModel;
        this.fullState = mutableStateFull;
        this.gameListState = list;
        this.gameState = gameState;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        MainViewModel mainViewModel = this.mainViewModel;

        // These calls run on each invoke, so the header settings are reapplied whenever this
        // content is composed.
        mainViewModel.setFullscreen(false);
        mainViewModel.setHeaderType(HeaderType.DEFAULT);
        mainViewModel.setSourceRoute("HomeRoute");
        mainViewModel.processIntent(MainIntent.ShowHeader.INSTANCE);

        ((MutableState) fullState).setValue(Boolean.FALSE);
        List gameList = (List) gameListState.getValue();
        GameState gameState = (GameState) this.gameState.getValue();
        Composer composerImpl = composer;
        // The replace group ties the remembered callback's slot to this call site.
        // startReplaceGroup and endReplaceGroup must stay paired around the remember logic.
        composerImpl.startReplaceGroup(1909158894);
        boolean changed = composerImpl.changed(mainViewModel);
        Object remembered = composerImpl.rememberedValue();
        Composer.Companion.getClass();
        // Reuse the remembered callback unless the view model changed or nothing was stored yet
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new MainViewModelActions(mainViewModel, 0);
            composerImpl.updateRememberedValue(remembered);
        }
        Function1 scan = (Function1) remembered;
        composerImpl.endReplaceGroup();
        // The final 128 sets bit 7, which flags the eighth parameter (the null after gameList) so
        // HomeScreen applies its own default there. The argument before it combines
        // KYCViewModel.$stable shifted left by 12 with 0x41000.
        HomeScreenKt.HomeScreen(navController,
                this.mainViewModel,
                homeGameViewModel,
                homeViewModel,
                kycViewModel,
                walletViewModel, gameList, null, gameState, scan,
                composer, KYCViewModel.$stable << 12 | 0x41000, 128);
        return Unit.INSTANCE;
    }
}
