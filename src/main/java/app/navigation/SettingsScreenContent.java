/*
 * Composable body for the settings route. Each pass resets captcha state, turns fullscreen on, and
 * asks the main and KYC view models to load by ID. It then reads the withdraw-password flag and
 * the KYC state, and builds four remembered callbacks in separate replace groups. It hands them to
 * SettingsScreen and finally hides the header bar. The callbacks are a KYC action that clears the
 * ID selection and reloads KYC data, an ActionHandler over the main view model, context and
 * third-party IDs, and HomeClickAction variants 0 and 1 for terms and privacy.
 */
package app.navigation;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.State;

import com.synovik.kyc.KYCIntent;
import com.synovik.kyc.KYCViewModel;
import com.synovik.settings.SettingsScreenKt;
import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.AccountDetails;
import com.talleren.common.viewmodels.CaptchaIntent;
import com.talleren.common.viewmodels.CaptchaViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsScreenContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final MainViewModel mainViewModel;
    public final CaptchaViewModel captchaViewModel;
    public final androidx.navigation.NavHostController navController;
    public final State kycState;
    public final KYCViewModel kycViewModel;
    public final Context context;
    public final State thirdPartyIdsState;
    public final State accountDetailsState;

    public SettingsScreenContent(CaptchaViewModel captchaViewModel, MainViewModel mainViewModel, androidx.navigation.NavHostController navController, State kycState, KYCViewModel kycViewModel, Context context, State thirdPartyIdsState, State accountDetailsState) {
        this.captchaViewModel = captchaViewModel;
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.kycState = kycState;
        this.kycViewModel = kycViewModel;
        this.context = context;
        this.thirdPartyIdsState = thirdPartyIdsState;
        this.accountDetailsState = accountDetailsState;
    }

    @Override // Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        androidx.compose.animation.AnimatedContentScope composableScope = (androidx.compose.animation.AnimatedContentScope) scopeArg;
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) entryArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // checks the lambda's parameters
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composableScope, "$this$composable"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "it");
        // These dispatches sit in the composable body, so they repeat on every recomposition of
        // this destination, not only when it is first entered.
        this.captchaViewModel.processCaptchaIntent(CaptchaIntent.ResetState.INSTANCE);
        this.mainViewModel.setFullscreen(true);
        this.mainViewModel.processIntent(MainIntent.GetById.INSTANCE);
        // The KYC and login-password labels read kycState, which the KYC view model's getById fills.
        this.kycViewModel.processIntent(KYCIntent.GetByID.INSTANCE);
        androidx.navigation.NavHostController navController = this.navController;
        // Reading accountDetailsState's value here subscribes this body to it. A later change to
        // the account details recomposes the body and resends the intents above.
        boolean withdrewPwdSet = ((AccountDetails) this.accountDetailsState.getValue()).getWithdrewPwdSet();
        State stateHolder = this.kycState;
        KYCState currentKycState = (KYCState) stateHolder.getValue();
        composer.startReplaceGroup(1909446426);
        // The KYC callback depends on the state holder and the view model; a change in either
        // builds a new callback.
        boolean kycChanged = composer.changed(stateHolder) | composer.changed(this.kycViewModel);
        // Copying the field into a local lets the lambda below capture the view model and the
        // state holder directly instead of this.
        KYCViewModel kycViewModel = this.kycViewModel;
        Object kycAction = composer.rememberedValue();
        Object composerEmptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
        // each callback is created again only when its inputs changed or nothing is remembered yet
        if (kycChanged || kycAction == composerEmptyMarker) {
            // (DispatchLambda kind 6) Reset is dispatched before load; keep this order.
            kycAction = (Function0<Unit>) () -> {
                // The state holder is read when the callback is clicked, not at composition time,
                // so the log shows the KYC state current at that moment.
                Log.d("MainViewModel23", "oneKYCClicked: " + ((KYCState) stateHolder.getValue()));
                kycViewModel.processIntent(KYCIntent.ResetKYCIDSelection.INSTANCE);
                kycViewModel.processIntent(KYCIntent.LoadKYCData.INSTANCE);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(kycAction);
        }
        Function0 onKycAction = (Function0) kycAction;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909455173);
        // The three changed calls are chained with |, so each runs on every pass and the composer
        // reads its slots in a fixed order.
        boolean googleLinkViewModelChanged = composer.changed(this.mainViewModel);
        Context context = this.context;
        boolean googleLinkContextChanged = googleLinkViewModelChanged | composer.changed(context);
        State thirdPartyIdsState = this.thirdPartyIdsState;
        boolean googleLinkChanged = googleLinkContextChanged | composer.changed(thirdPartyIdsState);
        Object googleLinkAction = composer.rememberedValue();
        // The Google-link callback depends on the view model, the context and thirdPartyIdsState, which are
        // the three values ActionHandler kind 0 captures.
        if (googleLinkChanged || googleLinkAction == composerEmptyMarker) {
            googleLinkAction = new ActionHandler(this.mainViewModel, context, thirdPartyIdsState, 0);
            composer.updateRememberedValue(googleLinkAction);
        }
        Function0 onGoogleLink = (Function0) googleLinkAction;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909464072);
        // The terms and privacy callbacks are keyed only on the main view model. The same
        // HomeClickAction instance survives recompositions until that view model changes.
        boolean termsChanged = composer.changed(this.mainViewModel);
        Object termsAction = composer.rememberedValue();
        if (termsChanged || termsAction == composerEmptyMarker) {
            // With variant 0, HomeClickAction dispatches TermsClicked(true, false).
            termsAction = new HomeClickAction(this.mainViewModel, 0);
            composer.updateRememberedValue(termsAction);
        }
        Function0 onTermsClick = (Function0) termsAction;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909467178);
        boolean privacyChanged = composer.changed(this.mainViewModel);
        Object privacyAction = composer.rememberedValue();
        if (privacyChanged || privacyAction == composerEmptyMarker) {
            // With variant 1, HomeClickAction dispatches PrivacyClicked(true, false).
            privacyAction = new HomeClickAction(this.mainViewModel, 1);
            composer.updateRememberedValue(privacyAction);
        }
        Function0 onPrivacyClick = (Function0) privacyAction;
        composer.endReplaceGroup();
        // Callbacks go in the order KYC, Google link, terms, privacy. The flag is KYCState.$stable
        // shifted left by 6; the trailing 0 leaves no parameter to its default.
        SettingsScreenKt.SettingsScreen(navController, this.mainViewModel, currentKycState, withdrewPwdSet, onKycAction, onGoogleLink, onTermsClick, onPrivacyClick, composer, (KYCState.$stable << 6) | 0, 0);
        // hides the header bar
        this.mainViewModel.getHeaderBarVisibility().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
