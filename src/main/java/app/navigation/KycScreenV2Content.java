package app.navigation;

import Be.o0_2;

import c0.X;
import c0.g0_2;
import c0.r1_2;

import com.synovik.kyc.KYCScreenV2Kt;
import com.synovik.kyc.KYCViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;
import com.talleren.viewmodel.AccountViewModel;

import app.callbacks.EmptyFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tls.LambdaDispatcher;

/**
 * Content of the second KYC destination. On every call it hides the header bar and turns
 * fullscreen on before drawing.
 */
public final class KycScreenV2Content implements oe.m_2 {
    public final MainViewModel mainViewModel;
    public final D3.U navController;
    public final g0_2 kycState;
    public final KYCViewModel kycViewModel;
    public final AccountViewModel accountViewModel;

    public KycScreenV2Content(MainViewModel mainViewModel, D3.U navController, g0_2 kycState, KYCViewModel kycViewModel, AccountViewModel accountViewModel) {
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.kycState = kycState;
        this.kycViewModel = kycViewModel;
        this.accountViewModel = accountViewModel;
    }

    @Override // oe.m_2
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        w.h_2 composableScope = (w.h_2) scopeArg;
        D3.n_2 it = (D3.n_2) entryArg;
        c0.l composer = (c0.l) composerArg;
        // checks the lambda's parameters
        R.h_2.r((Number) changedArg, composableScope, "$this$composable", it, "it");
        // hides the header bar
        ((o0_2) this.mainViewModel.getHeaderBarVisibility()).l(null, Boolean.FALSE);
        this.mainViewModel.setFullscreen(true);
        r1_2 stateHolder = this.kycState;
        KYCState currentKycState = (KYCState) stateHolder.getValue();
        c0.p_2 composerImpl = (c0.p_2) composer;
        composerImpl.a0(1909499459);
        D3.U navController = this.navController;
        // The KYC callback is rebuilt when the nav controller, the state holder or the view model
        // changes; these are what LauncherTouchListener variant 1 captures.
        boolean navChanged = composerImpl.j(navController) | composerImpl.h(stateHolder);
        KYCViewModel kycViewModel = this.kycViewModel;
        boolean kycChanged = navChanged | composerImpl.j(kycViewModel);
        Object kycAction = composerImpl.O();
        X composerEmptyMarker = c0.k.b;
        // each callback is created again only when its inputs changed or nothing is remembered yet
        if (kycChanged || kycAction == composerEmptyMarker) {
            kycAction = new LauncherTouchListener(navController, kycViewModel, stateHolder, 1);
            composerImpl.l0(kycAction);
        }
        Function0 onKycAction = (Function0) kycAction;
        composerImpl.q(false);
        composerImpl.a0(1909492818);
        // The input callback depends only on kycViewModel, so it is kept across changes to the
        // state or the nav controller.
        boolean viewModelChanged = composerImpl.j(this.kycViewModel);
        Object inputAction = composerImpl.O();
        if (viewModelChanged || inputAction == composerEmptyMarker) {
            inputAction = new LambdaDispatcher(this.kycViewModel, 8);
            composerImpl.l0(inputAction);
        }
        Function1 onKycInput = (Function1) inputAction;
        composerImpl.q(false);
        composerImpl.a0(1909482604);
        // The logout callback depends on all three objects it captures. Variant 0 behaves the same
        // as every other LogoutAction variant.
        boolean logoutChanged = composerImpl.j(this.accountViewModel) | composerImpl.j(this.navController) | composerImpl.j(this.mainViewModel);
        AccountViewModel accountViewModel = this.accountViewModel;
        MainViewModel mainViewModel = this.mainViewModel;
        Object rememberedLogout = composerImpl.O();
        if (logoutChanged || rememberedLogout == composerEmptyMarker) {
            rememberedLogout = new LogoutAction(accountViewModel, this.navController, mainViewModel, 0);
            composerImpl.l0(rememberedLogout);
        }
        Function0 onLogout = (Function0) rememberedLogout;
        Object emptyAction = c1.u_2.k(composerImpl, false, 1909509626);
        // The empty action captures nothing, so it is created once and then always reused.
        if (emptyAction == composerEmptyMarker) {
            emptyAction = new EmptyFunction(5);
            composerImpl.l0(emptyAction);
        }
        Function0 onEmptyAction = (Function0) emptyAction;
        composerImpl.q(false);
        c0.l composer2 = composer;
        D3.U navController2 = this.navController;
        int i = KYCState.$stable;
        // The two nulls sit at argument positions 4 and 6. The last argument, 80, is 16 + 64,
        // which sets bits 4 and 6 so those two parameters take their defaults.
        KYCScreenV2Kt.KYCScreenV2(navController2, this.mainViewModel, currentKycState, onKycAction, null, onKycInput, null, onLogout, onEmptyAction, composer2, (i << 6) | 0x6000000, 80);
        return Unit.INSTANCE;
    }
}
