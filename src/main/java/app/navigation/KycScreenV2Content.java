/*
 * Composable body for the second KYC screen. Each pass hides the header bar, turns fullscreen on,
 * reads the current KYC state and calls KYCScreenV2 with four callbacks. Each callback lives in
 * its own replace group and is remembered in the composer, rebuilt only when the values it was
 * built from change. They are an ActionHandler over the nav controller, state holder and KYC view
 * model; a LambdaDispatcher over the KYC view model; a LogoutAction with variant 0; and an
 * EmptyFunction created once. The groups must be entered in the same order on every pass, because
 * remembered values are read back by position.
 */
package app.navigation;

import androidx.compose.runtime.State;

import com.synovik.kyc.KYCScreenV2Kt;
import com.synovik.kyc.KYCViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;
import com.talleren.viewmodel.AccountViewModel;

import functions.EmptyFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tls.LambdaDispatcher;

public final class KycScreenV2Content implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final MainViewModel mainViewModel;
    public final androidx.navigation.NavHostController navController;
    public final State kycState;
    public final KYCViewModel kycViewModel;
    public final AccountViewModel accountViewModel;

    public KycScreenV2Content(MainViewModel mainViewModel, androidx.navigation.NavHostController navController, State kycState, KYCViewModel kycViewModel, AccountViewModel accountViewModel) {
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.kycState = kycState;
        this.kycViewModel = kycViewModel;
        this.accountViewModel = accountViewModel;
    }

    @Override // Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        androidx.compose.animation.AnimatedContentScope composableScope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) entryArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // checks the lambda's parameters
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composableScope, "$this$composable"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "it");
        // hides the header bar
        this.mainViewModel.getHeaderBarVisibility().setValue(Boolean.FALSE);
        // These two writes sit directly in the composable body, so they run on every
        // recomposition, not once per navigation.
        this.mainViewModel.setFullscreen(true);
        State stateHolder = this.kycState;
        KYCState currentKycState = (KYCState) stateHolder.getValue();
        composer.startReplaceGroup(1909499459);
        androidx.navigation.NavHostController navController = this.navController;
        // The KYC callback is rebuilt when the nav controller, the state holder or the view model
        // changes; these are what ActionHandler kind 1 captures.
        boolean navChanged = composer.changed(navController) | composer.changed(stateHolder);
        KYCViewModel kycViewModel = this.kycViewModel;
        // All three changed calls run whether or not an earlier one returned true, which keeps the
        // composer's slot sequence the same on each pass.
        boolean kycChanged = navChanged | composer.changed(kycViewModel);
        Object kycAction = composer.rememberedValue();
        Object composerEmptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
        // each callback is created again only when its inputs changed or nothing is remembered yet
        if (kycChanged || kycAction == composerEmptyMarker) {
            kycAction = new ActionHandler(navController, kycViewModel, stateHolder, 1);
            composer.updateRememberedValue(kycAction);
        }
        Function0 onKycAction = (Function0) kycAction;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909492818);
        boolean viewModelChanged = composer.changed(this.kycViewModel);
        Object inputAction = composer.rememberedValue();
        // The input callback is a Function1, unlike the other three, and its only key is the KYC
        // view model. It is built with the argument 8.
        if (viewModelChanged || inputAction == composerEmptyMarker) {
            inputAction = new LambdaDispatcher(this.kycViewModel, 8);
            composer.updateRememberedValue(inputAction);
        }
        Function1 onKycInput = (Function1) inputAction;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909482604);
        boolean logoutChanged = composer.changed(this.accountViewModel) | composer.changed(this.navController) | composer.changed(this.mainViewModel);
        AccountViewModel accountViewModel = this.accountViewModel;
        MainViewModel mainViewModel = this.mainViewModel;
        Object rememberedLogout = composer.rememberedValue();
        if (logoutChanged || rememberedLogout == composerEmptyMarker) {
            // With variant 0, LogoutAction sends the logout event, navigates to HomeRoute, sets
            // logged-in to false and sets the selected index to 0.
            rememberedLogout = new LogoutAction(accountViewModel, this.navController, mainViewModel, 0);
            composer.updateRememberedValue(rememberedLogout);
        }
        Function0 onLogout = (Function0) rememberedLogout;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909509626);
        Object emptyAction = composer.rememberedValue();
        // No key is checked here, so the EmptyFunction is created on the first pass only and the
        // same instance is passed on every later pass.
        if (emptyAction == composerEmptyMarker) {
            emptyAction = new EmptyFunction(5);
            composer.updateRememberedValue(emptyAction);
        }
        Function0 onEmptyAction = (Function0) emptyAction;
        composer.endReplaceGroup();
        // The trailing default mask 80 is binary 1010000. Bits 4 and 6 are set, matching the two
        // null arguments at parameter positions 4 and 6, so KYCScreenV2 uses its own defaults
        // there.
        KYCScreenV2Kt.KYCScreenV2(this.navController, this.mainViewModel, currentKycState, onKycAction, null, onKycInput, null, onLogout, onEmptyAction, composer, (KYCState.$stable << 6) | 0x6000000, 80);
        return Unit.INSTANCE;
    }
}
