/*
 * Composable body for the KYC destination, called with the animated scope, the back-stack entry,
 * the composer and the change flags, that renders KYCScreen with the current KYC state. On each
 * pass it reads the state holder's value and builds a callback that clears the KYC ID selection
 * and then navigates to KYCRoute. The callback is stored in the composer, so later passes reuse it
 * until the view model or the nav controller changes.
 */
package app.navigation;

import androidx.compose.runtime.State;

import com.synovik.kyc.KYCIntent;
import com.synovik.kyc.KYCScreenKt;
import com.synovik.kyc.KYCViewModel;
import com.talleren.common.KYCRoute;
import com.talleren.designsystem.states.KYCState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KycScreenContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final androidx.navigation.NavHostController navController;
    public final KYCViewModel kycViewModel;
    public final State kycState;

    public KycScreenContent(androidx.navigation.NavHostController navController, KYCViewModel kycViewModel, State kycState) {
        this.navController = navController;
        this.kycViewModel = kycViewModel;
        this.kycState = kycState;
    }

    @Override // Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        androidx.compose.animation.AnimatedContentScope composableScope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) entryArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // checks the lambda's parameters
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composableScope, "$this$composable"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "it");
        // Reading the State inside composition subscribes this body to it. A new KYCState
        // therefore triggers another pass, which hands the fresh value to KYCScreen.
        KYCState currentKycState = (KYCState) this.kycState.getValue();
        composer.startReplaceGroup(1909522848);
        // The non-short-circuit | makes composer.changed run for both values on every pass. With
        // ||, a true first result would skip the second call and shift the composer's slot reads.
        boolean changed = composer.changed(this.kycViewModel) | composer.changed(this.navController);
        // Copying the fields into locals lets the lambda below capture the view model and nav
        // controller themselves rather than this.
        KYCViewModel kycViewModel = this.kycViewModel;
        androidx.navigation.NavHostController navController = this.navController;
        Object kycAction = composer.rememberedValue();
        Object composerEmptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
        // the callback is created again only when its inputs changed or nothing is remembered yet
        if (changed || kycAction == composerEmptyMarker) {
            // (DispatchLambda kind 7) The selection is reset before navigating to KYCRoute.
            kycAction = (Function0<Unit>) () -> {
                kycViewModel.processIntent(KYCIntent.ResetKYCIDSelection.INSTANCE);
                navController.navigate(KYCRoute.INSTANCE, null, null);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(kycAction);
        }
        Function0 onKycAction = (Function0) kycAction;
        composer.endReplaceGroup();
        // changedArg is not forwarded. The flag passed is built only from the two $stable values,
        // shifted by 3 and 6.
        KYCScreenKt.KYCScreen(this.navController, this.kycViewModel, currentKycState, onKycAction, composer, (KYCViewModel.$stable << 3) | (KYCState.$stable << 6), 0);
        return Unit.INSTANCE;
    }
}
