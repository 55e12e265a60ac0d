/*
 * Wires the change-withdraw-password screen. Each invoke turns the view model's two state flows
 * into Compose state, reads their current values and remembers eight callbacks. It then calls
 * ChangeWithdrawPassword with the navigator, the two values and the callbacks. Every callback is a
 * small kind-coded object bound to the view model it drives, so the screen only calls back into
 * them. Only the composer argument is read; scope, entry and changedArg are ignored.
 */
package app.navigation;

import androidx.compose.runtime.State;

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
 * its state holders. It gets them from the view model through collectAsState with the composer on every
 * invoke.
 */
public final class ChangeWithdrawPasswordContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    /**
     * The withdraw password view model feeds both the state flows read in invoke and five of the
     * callbacks, the two input handlers and the three actions.
     */
    public final WithdrawPasswordViewModel viewModel;
    public final androidx.navigation.NavHostController navigator;
    public final MainViewModel mainViewModel;

    public ChangeWithdrawPasswordContent(WithdrawPasswordViewModel viewModel, androidx.navigation.NavHostController navigator, MainViewModel mainViewModel) {
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // collectAsState is called at the same position on every invoke. Compose therefore keeps
        // one collection per flow across recompositions, as long as the getter returns the same
        // flow.
        State passwordStateHolder = androidx.compose.runtime.SnapshotStateKt.collectAsState(this.viewModel.getWithdrawPasswordState(), null, composer, 0, 1);
        State validationStateHolder = androidx.compose.runtime.SnapshotStateKt.collectAsState(this.viewModel.getWithdrawPasswordValidationState(), null, composer, 0, 1);
        // Values are read right after collection, so the screen gets each flow's latest value as
        // of this composition. The casts throw if a flow holds another type.
        WithdrawPasswordState withdrawPasswordState = (WithdrawPasswordState) passwordStateHolder.getValue();
        WithdrawPasswordValidationState withdrawPasswordValidationState = (WithdrawPasswordValidationState) validationStateHolder.getValue();
        // Each callback is reused unless its key changed or nothing is stored yet (androidx.compose.runtime.Composer.Companion.getEmpty()). The
        // first two are keyed only on mainViewModel, because that is all they capture.
        composer.startReplaceGroup(1909980460);
        boolean changed = composer.changed(this.mainViewModel);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // HomeClickAction kinds 5 and 6 give the two no-argument main view model actions,
            // which are passed first among the callbacks.
            remembered = new HomeClickAction(this.mainViewModel, 5);
            composer.updateRememberedValue(remembered);
        }
        Function0 firstMainAction = (Function0) remembered;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909984654);
        boolean changed2 = composer.changed(this.mainViewModel);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered2 = new HomeClickAction(this.mainViewModel, 6);
            composer.updateRememberedValue(remembered2);
        }
        Function0 secondMainAction = (Function0) remembered2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909938841);
        boolean changed3 = composer.changed(this.viewModel);
        Object remembered3 = composer.rememberedValue();
        if (changed3 || remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // WithdrawPasswordUpdater kinds 0 and 1 give the two Function1 handlers, which the
            // screen calls with one argument.
            remembered3 = new WithdrawPasswordUpdater(this.viewModel, 0);
            composer.updateRememberedValue(remembered3);
        }
        Function1 firstInputAction = (Function1) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909947904);
        boolean changed4 = composer.changed(this.viewModel);
        Object remembered4 = composer.rememberedValue();
        if (changed4 || remembered4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered4 = new WithdrawPasswordUpdater(this.viewModel, 1);
            composer.updateRememberedValue(remembered4);
        }
        Function1 secondInputAction = (Function1) remembered4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909956577);
        boolean changed5 = composer.changed(this.viewModel);
        Object remembered5 = composer.rememberedValue();
        if (changed5 || remembered5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // Per the switch in WithdrawPasswordAction, kind 0 sends Submit, kind 1 sends
            // ClearPassword and kind 2 sends ClearConfirmPassword.
            remembered5 = new WithdrawPasswordAction(this.viewModel, 0);
            composer.updateRememberedValue(remembered5);
        }
        Function0 submitAction = (Function0) remembered5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909961526);
        boolean changed6 = composer.changed(this.viewModel);
        Object remembered6 = composer.rememberedValue();
        if (changed6 || remembered6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered6 = new WithdrawPasswordAction(this.viewModel, 1);
            composer.updateRememberedValue(remembered6);
        }
        Function0 clearPasswordAction = (Function0) remembered6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909968349);
        boolean changed7 = composer.changed(this.viewModel);
        Object remembered7 = composer.rememberedValue();
        if (changed7 || remembered7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered7 = new WithdrawPasswordAction(this.viewModel, 2);
            composer.updateRememberedValue(remembered7);
        }
        Function0 clearConfirmPasswordAction = (Function0) remembered7;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1909975216);
        // The `|` operator keeps both changed calls running, so a change in either the navigator or the
        // main view model rebuilds the navigation callback.
        boolean changed8 = composer.changed(this.navigator) | composer.changed(this.mainViewModel);
        Object remembered8 = composer.rememberedValue();
        if (changed8 || remembered8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // ClosePageAction is built here with kind 2, where the change-password screen uses
            // kind 1. It captures the same navigator and main view model that it is keyed on.
            remembered8 = new ClosePageAction(2, this.navigator, this.mainViewModel);
            composer.updateRememberedValue(remembered8);
        }
        Function0 navigationAction = (Function0) remembered8;
        composer.endReplaceGroup();
        // The two $stable values are shifted left by 3 and by 6, then ORed. Values of 1 give 8 |
        // 64 = 72, and values of 0 give 0. The two trailing zeros are passed as they are.
        int changedFlags = (WithdrawPasswordState.$stable << 3) | (WithdrawPasswordValidationState.$stable << 6);
        // Callback order must match ChangeWithdrawPassword's parameters: the main actions, the
        // input handlers, submit, the two clears, then close.
        ChangeWithdrawPasswordKt.ChangeWithdrawPassword(this.navigator, withdrawPasswordState, withdrawPasswordValidationState, firstMainAction, secondMainAction, firstInputAction, secondInputAction, submitAction, clearPasswordAction, clearConfirmPasswordAction, navigationAction, composer, changedFlags, 0, 0);
        return Unit.INSTANCE;
    }
}
