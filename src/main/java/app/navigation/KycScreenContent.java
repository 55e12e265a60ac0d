package app.navigation;

import c0.X;
import c0.g0_2;

import app.deposit.DispatchLambda;

import com.synovik.kyc.KYCScreenKt;
import com.synovik.kyc.KYCViewModel;
import com.talleren.designsystem.states.KYCState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Content of the first KYC destination. Unlike the other KYC screen, it changes neither fullscreen
 * nor the header bar.
 */
public final class KycScreenContent implements oe.m_2 {
    public final D3.U navController;
    public final KYCViewModel kycViewModel;
    public final g0_2 kycState;

    public KycScreenContent(D3.U navController, KYCViewModel kycViewModel, g0_2 kycState) {
        this.navController = navController;
        this.kycViewModel = kycViewModel;
        this.kycState = kycState;
    }

    @Override // oe.m_2
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        w.h_2 composableScope = (w.h_2) scopeArg;
        D3.n_2 it = (D3.n_2) entryArg;
        c0.l composer = (c0.l) composerArg;
        // checks the lambda's parameters
        R.h_2.r((Number) changedArg, composableScope, "$this$composable", it, "it");
        KYCState currentKycState = (KYCState) this.kycState.getValue();
        c0.p_2 composerImpl = (c0.p_2) composer;
        composerImpl.a0(1909522848);
        // The callback is rebuilt only when the view model or the nav controller changes. The
        // state holder is not an input, since DispatchLambda variant 7 captures only these two.
        boolean changed = composerImpl.j(this.kycViewModel) | composerImpl.j(this.navController);
        KYCViewModel kycViewModel = this.kycViewModel;
        D3.U navController = this.navController;
        Object kycAction = composerImpl.O();
        X composerEmptyMarker = c0.k.b;
        // the callback is created again only when its inputs changed or nothing is remembered yet
        if (changed || kycAction == composerEmptyMarker) {
            kycAction = new DispatchLambda(7, kycViewModel, navController);
            composerImpl.l0(kycAction);
        }
        Function0 onKycAction = (Function0) kycAction;
        composerImpl.q(false);
        c0.l composer2 = composer;
        int i = KYCState.$stable;
        // The flags combine KYCViewModel.$stable shifted by 3 and KYCState.$stable shifted by 6.
        // The trailing 0 leaves no parameter to its default.
        KYCScreenKt.KYCScreen(this.navController, this.kycViewModel, currentKycState, onKycAction, composer2, (KYCViewModel.$stable << 3) | (i << 6), 0);
        return Unit.INSTANCE;
    }
}
