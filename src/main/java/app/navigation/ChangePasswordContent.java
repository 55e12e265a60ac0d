/*
 * Builds the change-password screen as a four-argument composable lambda. Each invoke reads the
 * login password flag, the password and the validation values from three State holders. It
 * remembers one callback object per user action, then passes the values and callbacks with the
 * composer to ChangePasswordScreen. Only the third argument, the Composer, is used; scope, entry
 * and changedArg are ignored. A callback is rebuilt only when the view model or navigator it
 * captures changes, so the screen receives stable instances across recompositions.
 */
package app.navigation;

import androidx.compose.runtime.State;

import com.synovik.settings.credentials.ChangePasswordKt;
import com.synovik.settings.viewmodels.PasswordViewmodel;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.designsystem.states.KYCState;
import com.talleren.designsystem.states.PasswordState;
import com.talleren.designsystem.states.PasswordValidationState;
import com.talleren.viewmodel.AccountViewModel;

import account.AccountIntent;
import com.talleren.common.SuccessScreenRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChangePasswordContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    /**
     * The three State fields are unwrapped with getValue inside invoke, so each recomposition
     * passes their current values to the screen.
     */
    public final State passwordState;
    public final State passwordValidationState;
    public final androidx.navigation.NavHostController navigator;
    public final PasswordViewmodel passwordViewModel;
    public final AccountViewModel accountViewModel;
    public final MainViewModel mainViewModel;
    public final State kycState;

    public ChangePasswordContent(State passwordState,
                                 State passwordValidationState,
                                 androidx.navigation.NavHostController navigator,
                                 PasswordViewmodel passwordViewModel,
                                 AccountViewModel accountViewModel,
                                 MainViewModel mainViewModel,
                                 State kycState) {
        this.passwordState = passwordState;
        this.passwordValidationState = passwordValidationState;
        this.navigator = navigator;
        this.passwordViewModel = passwordViewModel;
        this.accountViewModel = accountViewModel;
        this.mainViewModel = mainViewModel;
        this.kycState = kycState;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only the login password flag is taken from the KYC state; no other part of KYCState is
        // passed on.
        boolean loginPwdFlag = ((KYCState) kycState.getValue()).getLoginPwdFlag();
        PasswordState password = (PasswordState) passwordState.getValue();
        PasswordValidationState validation = (PasswordValidationState) passwordValidationState.getValue();
        // Each callback sits in its own replace group with a distinct key, so its remembered slot
        // is tracked separately. Every startReplaceGroup is closed by endReplaceGroup before the
        // next one opens.
        composer.startReplaceGroup(1909883838);
        PasswordViewmodel passwordViewModel = this.passwordViewModel;
        // Each callback below follows the same pattern. The stored object is reused unless a key
        // changed or nothing is stored yet (androidx.compose.runtime.Composer.Companion.getEmpty()). Only then is a new one built and stored with
        // updateRememberedValue, so the same instance survives repeated calls.
        boolean changed = composer.changed(passwordViewModel);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // PasswordInputActions kinds 2 and 3 give the two Function1 text handlers.
            // PasswordIntentAction kinds 2, 3 and 4 below give the three no-argument actions, all
            // bound to the same password view model.
            remembered = new PasswordInputActions(passwordViewModel, 2);
            composer.updateRememberedValue(remembered);
        }
        Function1 inputAction = (Function1) remembered;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909892037);
        boolean changed2 = composer.changed(passwordViewModel);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered2 = new PasswordInputActions(passwordViewModel, 3);
            composer.updateRememberedValue(remembered2);
        }
        Function1 confirmInputAction = (Function1) remembered2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909905802);
        boolean changed3 = composer.changed(passwordViewModel);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered3 = new PasswordIntentAction(passwordViewModel, 2);
            composer.updateRememberedValue(remembered3);
        }
        Function0 intentAction = (Function0) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909908945);
        boolean changed4 = composer.changed(passwordViewModel);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered4 = new PasswordIntentAction(passwordViewModel, 3);
            composer.updateRememberedValue(remembered4);
        }
        Function0 secondIntentAction = (Function0) remembered4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909912536);
        boolean changed5 = composer.changed(passwordViewModel);
        Object remembered5 = composer.rememberedValue();
        if (changed5 || remembered5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered5 = new PasswordIntentAction(passwordViewModel, 4);
            composer.updateRememberedValue(remembered5);
        }
        Function0 thirdIntentAction = (Function0) remembered5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909900036);
        AccountViewModel accountViewModel = this.accountViewModel;
        // The `|` operator, unlike `||`, runs both changed calls every time. A short circuit would skip
        // checking the navigator whenever the view model changed.
        boolean changed6 = composer.changed(accountViewModel) | composer.changed(this.navigator);
        Object remembered6 = composer.rememberedValue();
        if (changed6 || remembered6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // The navigator is copied to a local so the lambda captures it directly. A change in
            // the navigator rebuilds the lambda, so the captured value stays the current one.
            androidx.navigation.NavHostController successNavigator = this.navigator;
            // (DispatchLambda kind 9) The account action is sent before navigating to SuccessScreenRoute.
            remembered6 = (Function0<Unit>) () -> {
                accountViewModel.handleIntent(AccountIntent.ResetState.INSTANCE);
                successNavigator.navigate(SuccessScreenRoute.INSTANCE, null, null);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(remembered6);
        }
        Function0 accountAction = (Function0) remembered6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909916272);
        boolean changed7 = composer.changed(this.navigator) | composer.changed(this.mainViewModel);
        Object remembered7 = composer.rememberedValue();
        if (changed7 || remembered7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // ClosePageAction is built with kind 1 and captures the navigator and the main view
            // model, the same two objects checked as keys above.
            remembered7 = new ClosePageAction(1, this.navigator, this.mainViewModel);
            composer.updateRememberedValue(remembered7);
        }
        composer.endReplaceGroup();
        // Each state type's $stable value is shifted left by its own amount, and the two are ORed
        // into the changed mask. For example, values of 1 give (1 << 6) | (1 << 9) = 64 | 512 =
        // 576, and values of 0 give 0.
        int passwordStateFlags = PasswordState.$stable << 6;
        Function0 navigationAction = (Function0) remembered7;
        int changedFlags = (PasswordValidationState.$stable << 9) | passwordStateFlags;
        // Arguments follow ChangePasswordScreen's parameter order: navigator, flag, the two state
        // values and two nulls. Then come the five password callbacks, the account action, the
        // close action, and finally the composer and the flag ints.
        ChangePasswordKt.ChangePasswordScreen(this.navigator, loginPwdFlag, password, validation, null, null, inputAction, confirmInputAction, intentAction, secondIntentAction, thirdIntentAction, accountAction, navigationAction, composer, changedFlags, 0, 48);
        return Unit.INSTANCE;
    }
}
