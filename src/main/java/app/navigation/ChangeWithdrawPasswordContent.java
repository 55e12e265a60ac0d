package app.navigation;

import c0.r1_2;

import com.synovik.settings.credentials.ChangeWithdrawPasswordKt;
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.WithdrawPasswordState;
import com.talleren.designsystem.states.WithdrawPasswordValidationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds the change-withdraw-password screen. Unlike ChangePasswordContent, it does not receive
 * its state holders. It gets them from the view model through F0.f_2.h with the composer on every
 * invoke.
 */
public final class ChangeWithdrawPasswordContent implements oe.m_2 {
    public final WithdrawPasswordViewModel viewModel;
    public final D3.U navigator;
    public final MainViewModel mainViewModel;

    public ChangeWithdrawPasswordContent(WithdrawPasswordViewModel viewModel, D3.U navigator, MainViewModel mainViewModel) {
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public Object invoke(Object obj, Object o2, Object o3, Object o4) {
        c0.l composer = (c0.l) o3;
        r1_2 passwordStateHolder = F0.f_2.h(this.viewModel.getWithdrawPasswordState(), composer);
        r1_2 validationStateHolder = F0.f_2.h(this.viewModel.getWithdrawPasswordValidationState(), composer);
        WithdrawPasswordState withdrawPasswordState = (WithdrawPasswordState) passwordStateHolder.getValue();
        WithdrawPasswordValidationState withdrawPasswordValidationState = (WithdrawPasswordValidationState) validationStateHolder.getValue();
        c0.p_2 composerImpl = (c0.p_2) composer;
        // Each callback is reused unless its key changed or nothing is stored yet (c0.k.b). The
        // first two are keyed only on mainViewModel, because that is all they capture.
        composerImpl.a0(1909980460);
        boolean changed = composerImpl.j(this.mainViewModel);
        Object remembered = composerImpl.O();
        if (changed || remembered == c0.k.b) {
            remembered = new CaptchaResetAction(this.mainViewModel, 5);
            composerImpl.l0(remembered);
        }
        Function0 firstMainAction = (Function0) remembered;
        composerImpl.q(false);
        composerImpl.a0(1909984654);
        boolean changed2 = composerImpl.j(this.mainViewModel);
        Object remembered2 = composerImpl.O();
        if (changed2 || remembered2 == c0.k.b) {
            remembered2 = new CaptchaResetAction(this.mainViewModel, 6);
            composerImpl.l0(remembered2);
        }
        Function0 secondMainAction = (Function0) remembered2;
        composerImpl.q(false);
        composerImpl.a0(1909938841);
        boolean changed3 = composerImpl.j(this.viewModel);
        Object remembered3 = composerImpl.O();
        if (changed3 || remembered3 == c0.k.b) {
            remembered3 = new ResetOtpAction(this.viewModel, 0);
            composerImpl.l0(remembered3);
        }
        Function1 firstInputAction = (Function1) remembered3;
        composerImpl.q(false);
        composerImpl.a0(1909947904);
        boolean changed4 = composerImpl.j(this.viewModel);
        Object remembered4 = composerImpl.O();
        if (changed4 || remembered4 == c0.k.b) {
            remembered4 = new ResetOtpAction(this.viewModel, 1);
            composerImpl.l0(remembered4);
        }
        Function1 secondInputAction = (Function1) remembered4;
        composerImpl.q(false);
        composerImpl.a0(1909956577);
        boolean changed5 = composerImpl.j(this.viewModel);
        Object remembered5 = composerImpl.O();
        if (changed5 || remembered5 == c0.k.b) {
            // Kinds 0, 1 and 2 map to Submit, ClearPassword and ClearConfirmPassword in
            // WithdrawPasswordAction.
            remembered5 = new WithdrawPasswordAction(this.viewModel, 0);
            composerImpl.l0(remembered5);
        }
        Function0 submitAction = (Function0) remembered5;
        composerImpl.q(false);
        composerImpl.a0(1909961526);
        boolean changed6 = composerImpl.j(this.viewModel);
        Object remembered6 = composerImpl.O();
        if (changed6 || remembered6 == c0.k.b) {
            remembered6 = new WithdrawPasswordAction(this.viewModel, 1);
            composerImpl.l0(remembered6);
        }
        Function0 clearPasswordAction = (Function0) remembered6;
        composerImpl.q(false);
        composerImpl.a0(1909968349);
        boolean changed7 = composerImpl.j(this.viewModel);
        Object remembered7 = composerImpl.O();
        if (changed7 || remembered7 == c0.k.b) {
            remembered7 = new WithdrawPasswordAction(this.viewModel, 2);
            composerImpl.l0(remembered7);
        }
        Function0 clearConfirmPasswordAction = (Function0) remembered7;
        composerImpl.q(false);
        composerImpl.a0(1909975216);
        // The `|` operator keeps both j calls running, so a change in either the navigator or the
        // main view model rebuilds the navigation callback.
        boolean changed8 = composerImpl.j(this.navigator) | composerImpl.j(this.mainViewModel);
        Object remembered8 = composerImpl.O();
        if (changed8 || remembered8 == c0.k.b) {
            remembered8 = new NavigationLambda(2, this.navigator, this.mainViewModel);
            composerImpl.l0(remembered8);
        }
        Function0 navigationAction = (Function0) remembered8;
        composerImpl.q(false);
        // Three bits per argument position: the state is argument 1, giving a shift of 3, and the
        // validation state is argument 2, giving a shift of 6. Reordering the arguments means
        // changing these shifts.
        int changedFlags = (WithdrawPasswordState.$stable << 3) | (WithdrawPasswordValidationState.$stable << 6);
        ChangeWithdrawPasswordKt.ChangeWithdrawPassword(this.navigator, withdrawPasswordState, withdrawPasswordValidationState, firstMainAction, secondMainAction, firstInputAction, secondInputAction, submitAction, clearPasswordAction, clearConfirmPasswordAction, navigationAction, composerImpl, changedFlags, 0, 0);
        return Unit.INSTANCE;
    }
}
