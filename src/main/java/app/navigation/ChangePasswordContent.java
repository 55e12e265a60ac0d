package app.navigation;

import c0.g0_2;

import com.synovik.settings.credentials.ChangePasswordKt;
import com.synovik.settings.viewmodels.PasswordViewmodel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;
import com.talleren.designsystem.states.PasswordState;
import com.talleren.designsystem.states.PasswordValidationState;
import com.talleren.viewmodel.AccountViewModel;

import app.deposit.DispatchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds the change-password screen. The three state holders are read on every invoke, so the
 * screen always gets their current values. The callbacks passed down are stored and reused between
 * calls.
 */
public final class ChangePasswordContent implements oe.m_2 {

    public final g0_2 passwordState;
    public final g0_2 passwordValidationState;
    public final D3.U navigator;
    public final PasswordViewmodel passwordViewModel;
    public final AccountViewModel accountViewModel;
    public final MainViewModel mainViewModel;
    public final g0_2 kycState;

    public ChangePasswordContent(g0_2 passwordState,
                                 g0_2 passwordValidationState,
                                 D3.U navigator,
                                 PasswordViewmodel passwordViewModel,
                                 AccountViewModel accountViewModel,
                                 MainViewModel mainViewModel,
                                 g0_2 kycState) {
        this.passwordState = passwordState;
        this.passwordValidationState = passwordValidationState;
        this.navigator = navigator;
        this.passwordViewModel = passwordViewModel;
        this.accountViewModel = accountViewModel;
        this.mainViewModel = mainViewModel;
        this.kycState = kycState;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3, Object o4) {
        c0.l composer = (c0.l) o3;
        // The login password flag comes from the KYC state, not from the password state.
        boolean loginPwdFlag = ((KYCState) kycState.getValue()).getLoginPwdFlag();
        PasswordState value = (PasswordState) passwordState.getValue();
        PasswordValidationState value2 = (PasswordValidationState) passwordValidationState.getValue();
        c0.p_2 composerImpl = (c0.p_2) composer;
        composerImpl.a0(1909883838);
        PasswordViewmodel passwordViewModel = this.passwordViewModel;
        // Each callback below follows the same pattern. The stored object is reused unless a key
        // changed or nothing is stored yet (c0.k.b). Only then is a new one built and stored with
        // l0, so the same instance survives repeated calls.
        boolean changed = composerImpl.j(passwordViewModel);
        Object remembered = composerImpl.O();
        if (changed || remembered == c0.k.b) {
            remembered = new PasswordInputActions(passwordViewModel, 2);
            composerImpl.l0(remembered);
        }
        Function1 inputAction = (Function1) remembered;
        composerImpl.q(false);
        composerImpl.a0(1909892037);
        boolean changed2 = composerImpl.j(passwordViewModel);
        Object remembered2 = composerImpl.O();
        if (changed2 || remembered2 == c0.k.b) {
            remembered2 = new PasswordInputActions(passwordViewModel, 3);
            composerImpl.l0(remembered2);
        }
        Function1 confirmInputAction = (Function1) remembered2;
        composerImpl.q(false);
        composerImpl.a0(1909905802);
        boolean changed3 = composerImpl.j(passwordViewModel);
        Object remembered3 = composerImpl.O();
        if (changed3 || remembered3 == c0.k.b) {
            remembered3 = new PasswordIntentAction(passwordViewModel, 2);
            composerImpl.l0(remembered3);
        }
        Function0 intentAction = (Function0) remembered3;
        composerImpl.q(false);
        composerImpl.a0(1909908945);
        boolean changed4 = composerImpl.j(passwordViewModel);
        Object remembered4 = composerImpl.O();
        if (changed4 || remembered4 == c0.k.b) {
            remembered4 = new PasswordIntentAction(passwordViewModel, 3);
            composerImpl.l0(remembered4);
        }
        Function0 secondIntentAction = (Function0) remembered4;
        composerImpl.q(false);
        composerImpl.a0(1909912536);
        boolean changed5 = composerImpl.j(passwordViewModel);
        Object remembered5 = composerImpl.O();
        if (changed5 || remembered5 == c0.k.b) {
            remembered5 = new PasswordIntentAction(passwordViewModel, 4);
            composerImpl.l0(remembered5);
        }
        Function0 thirdIntentAction = (Function0) remembered5;
        composerImpl.q(false);
        composerImpl.a0(1909900036);
        AccountViewModel accountViewModel = this.accountViewModel;
        // The `|` operator, unlike `||`, runs both j calls every time. A short circuit would skip
        // checking the navigator whenever the view model changed.
        boolean changed6 = composerImpl.j(accountViewModel) | composerImpl.j(this.navigator);
        Object remembered6 = composerImpl.O();
        if (changed6 || remembered6 == c0.k.b) {
            remembered6 = new DispatchLambda(9, accountViewModel, this.navigator);
            composerImpl.l0(remembered6);
        }
        Function0 accountAction = (Function0) remembered6;
        composerImpl.q(false);
        composerImpl.a0(1909916272);
        // This callback is keyed on both objects it captures, so a new navigator or a new main
        // view model rebuilds it.
        boolean changed7 = composerImpl.j(this.navigator) | composerImpl.j(this.mainViewModel);
        Object remembered7 = composerImpl.O();
        if (changed7 || remembered7 == c0.k.b) {
            remembered7 = new NavigationLambda(1, this.navigator, this.mainViewModel);
            composerImpl.l0(remembered7);
        }
        composerImpl.q(false);
        // Each argument takes three bits of the flags by position. The state is argument 2 (2 × 3
        // = 6), and the validation state is argument 3 (3 × 3 = 9).
        int passwordStateFlags = PasswordState.$stable << 6;
        D3.U navController = this.navigator;
        Function0 navigationAction = (Function0) remembered7;
        int changedFlags = (PasswordValidationState.$stable << 9) | passwordStateFlags;
        ChangePasswordKt.ChangePasswordScreen(navController, loginPwdFlag, value, value2, null, null, inputAction, confirmInputAction, intentAction, secondIntentAction, thirdIntentAction, accountAction, navigationAction, composerImpl, changedFlags, 0, 48);
        return Unit.INSTANCE;
    }
}
