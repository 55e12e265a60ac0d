package app.navigation;

import Be.o0_2;

import android.content.Context;

import c0.X;
import c0.g0_2;
import c0.r1_2;

import com.synovik.kyc.KYCViewModel;
import com.synovik.settings.SettingsScreenKt;
import com.talleren.common.MainIntent;
import com.talleren.common.viewmodels.AccountDetails;
import com.talleren.common.viewmodels.CaptchaIntent;
import com.talleren.common.viewmodels.CaptchaViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;

import app.deposit.DispatchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Content of the settings destination. On every call it resets the captcha, turns fullscreen on,
 * requests the account again, draws the screen, and only then hides the header bar.
 */
public final class SettingsScreenContent implements oe.m_2 {
    public final MainViewModel mainViewModel;
    public final CaptchaViewModel captchaViewModel;
    public final D3.U navController;
    public final g0_2 kycState;
    public final KYCViewModel kycViewModel;
    public final Context context;
    public final g0_2 mutableState;
    public final g0_2 accountDetailsState;

    public SettingsScreenContent(CaptchaViewModel captchaViewModel, MainViewModel mainViewModel, D3.U navController, g0_2 kycState, KYCViewModel kycViewModel, Context context, g0_2 mutableState, g0_2 accountDetailsState) {
        this.captchaViewModel = captchaViewModel;
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.kycState = kycState;
        this.kycViewModel = kycViewModel;
        this.context = context;
        this.mutableState = mutableState;
        this.accountDetailsState = accountDetailsState;
    }

    @Override // oe.m_2
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        w.h_2 composableScope = (w.h_2) scopeArg;
        D3.n_2 it = (D3.n_2) entryArg;
        c0.l composer = (c0.l) composerArg;
        // checks the lambda's parameters
        R.h_2.r((Number) changedArg, composableScope, "$this$composable", it, "it");
        // These intents run each time invoke runs, not once per navigation, so anything added here
        // repeats on every call.
        this.captchaViewModel.processCaptchaIntent(CaptchaIntent.ResetState.INSTANCE);
        this.mainViewModel.setFullscreen(true);
        this.mainViewModel.processIntent(MainIntent.GetById.INSTANCE);
        D3.U navController = this.navController;
        // Both values are read before the callbacks are built, so SettingsScreen receives what the
        // states hold at this call.
        boolean withdrewPwdSet = ((AccountDetails) this.accountDetailsState.getValue()).getWithdrewPwdSet();
        r1_2 stateHolder = this.kycState;
        KYCState currentKycState = (KYCState) stateHolder.getValue();
        c0.p_2 composerImpl = (c0.p_2) composer;
        composerImpl.a0(1909446426);
        // The KYC callback depends on the state holder and the view model; a change in either
        // builds a new DispatchLambda with variant 6.
        boolean kycChanged = composerImpl.h(stateHolder) | composerImpl.j(this.kycViewModel);
        KYCViewModel kycViewModel = this.kycViewModel;
        Object kycAction = composerImpl.O();
        X composerEmptyMarker = c0.k.b;
        // each callback is created again only when its inputs changed or nothing is remembered yet
        if (kycChanged || kycAction == composerEmptyMarker) {
            kycAction = new DispatchLambda(6, kycViewModel, stateHolder);
            composerImpl.l0(kycAction);
        }
        Function0 onKycAction = (Function0) kycAction;
        boolean launcherViewModelChanged = c1.u_2.y(composerImpl, false, 1909455173, this.mainViewModel);
        Context context = this.context;
        boolean launcherContextChanged = launcherViewModelChanged | composerImpl.j(context);
        g0_2 mutableState = this.mutableState;
        boolean launcherChanged = launcherContextChanged | composerImpl.h(mutableState);
        Object launcherAction = composerImpl.O();
        // The launcher callback depends on the view model, the context and mutableState, which are
        // the three values LauncherTouchListener variant 0 captures.
        if (launcherChanged || launcherAction == composerEmptyMarker) {
            launcherAction = new LauncherTouchListener(this.mainViewModel, context, mutableState, 0);
            composerImpl.l0(launcherAction);
        }
        Function0 onLauncherAction = (Function0) launcherAction;
        boolean termsChanged = c1.u_2.y(composerImpl, false, 1909464072, this.mainViewModel);
        Object termsAction = composerImpl.O();
        if (termsChanged || termsAction == composerEmptyMarker) {
            // HomeClickAction variant 0 sends TermsClicked and variant 1 sends PrivacyClicked;
            // swapping these numbers swaps what the two buttons send.
            termsAction = new HomeClickAction(this.mainViewModel, 0);
            composerImpl.l0(termsAction);
        }
        Function0 onTermsClick = (Function0) termsAction;
        boolean privacyChanged = c1.u_2.y(composerImpl, false, 1909467178, this.mainViewModel);
        Object privacyAction = composerImpl.O();
        if (privacyChanged || privacyAction == composerEmptyMarker) {
            privacyAction = new HomeClickAction(this.mainViewModel, 1);
            composerImpl.l0(privacyAction);
        }
        Function0 onPrivacyClick = (Function0) privacyAction;
        composerImpl.q(false);
        c0.l composer2 = composer;
        int i = KYCState.$stable;
        // Callbacks go in the order KYC, launcher, terms, privacy. The flag is KYCState.$stable
        // shifted left by 6; the trailing 0 leaves no parameter to its default.
        SettingsScreenKt.SettingsScreen(navController, this.mainViewModel, currentKycState, withdrewPwdSet, onKycAction, onLauncherAction, onTermsClick, onPrivacyClick, composer2, (i << 6) | 0, 0);
        // hides the header bar
        ((o0_2) this.mainViewModel.getHeaderBarVisibility()).l(null, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
