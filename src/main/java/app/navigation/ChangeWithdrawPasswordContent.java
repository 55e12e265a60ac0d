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
    public final WithdrawPasswordViewModel viewModel;
    public final androidx.navigation.NavHostController navigator;
    public final MainViewModel mainViewModel;

    public ChangeWithdrawPasswordContent(WithdrawPasswordViewModel viewModel, androidx.navigation.NavHostController navigator, MainViewModel mainViewModel) {
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public Object invoke(Object obj, Object o2, Object o3, Object o4) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o3;
        State passwordStateHolder = androidx.compose.runtime.SnapshotStateKt.collectAsState(this.viewModel.getWithdrawPasswordState(), null, composer, 0, 1);
        State validationStateHolder = androidx.compose.runtime.SnapshotStateKt.collectAsState(this.viewModel.getWithdrawPasswordValidationState(), null, composer, 0, 1);
        WithdrawPasswordState withdrawPasswordState = (WithdrawPasswordState) passwordStateHolder.getValue();
        WithdrawPasswordValidationState withdrawPasswordValidationState = (WithdrawPasswordValidationState) validationStateHolder.getValue();
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        // Each callback is reused unless its key changed or nothing is stored yet (androidx.compose.runtime.Composer.Companion.getEmpty()). The
        // first two are keyed only on mainViewModel, because that is all they capture.
        composerImpl.startReplaceGroup(1909980460);
        boolean changed = composerImpl.changed(this.mainViewModel);
        Object remembered = composerImpl.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new HomeClickAction(this.mainViewModel, 5);
            composerImpl.updateRememberedValue(remembered);
        }
        Function0 firstMainAction = (Function0) remembered;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909984654);
        boolean changed2 = composerImpl.changed(this.mainViewModel);
        Object remembered2 = composerImpl.rememberedValue();
        if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered2 = new HomeClickAction(this.mainViewModel, 6);
            composerImpl.updateRememberedValue(remembered2);
        }
        Function0 secondMainAction = (Function0) remembered2;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909938841);
        boolean changed3 = composerImpl.changed(this.viewModel);
        Object remembered3 = composerImpl.rememberedValue();
        if (changed3 || remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered3 = new WithdrawPasswordUpdater(this.viewModel, 0);
            composerImpl.updateRememberedValue(remembered3);
        }
        Function1 firstInputAction = (Function1) remembered3;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909947904);
        boolean changed4 = composerImpl.changed(this.viewModel);
        Object remembered4 = composerImpl.rememberedValue();
        if (changed4 || remembered4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered4 = new WithdrawPasswordUpdater(this.viewModel, 1);
            composerImpl.updateRememberedValue(remembered4);
        }
        Function1 secondInputAction = (Function1) remembered4;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909956577);
        boolean changed5 = composerImpl.changed(this.viewModel);
        Object remembered5 = composerImpl.rememberedValue();
        if (changed5 || remembered5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // Kinds 0, 1 and 2 map to Submit, ClearPassword and ClearConfirmPassword in
            // WithdrawPasswordAction.
            remembered5 = new WithdrawPasswordAction(this.viewModel, 0);
            composerImpl.updateRememberedValue(remembered5);
        }
        Function0 submitAction = (Function0) remembered5;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909961526);
        boolean changed6 = composerImpl.changed(this.viewModel);
        Object remembered6 = composerImpl.rememberedValue();
        if (changed6 || remembered6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered6 = new WithdrawPasswordAction(this.viewModel, 1);
            composerImpl.updateRememberedValue(remembered6);
        }
        Function0 clearPasswordAction = (Function0) remembered6;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909968349);
        boolean changed7 = composerImpl.changed(this.viewModel);
        Object remembered7 = composerImpl.rememberedValue();
        if (changed7 || remembered7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered7 = new WithdrawPasswordAction(this.viewModel, 2);
            composerImpl.updateRememberedValue(remembered7);
        }
        Function0 clearConfirmPasswordAction = (Function0) remembered7;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1909975216);
        // The `|` operator keeps both j calls running, so a change in either the navigator or the
        // main view model rebuilds the navigation callback.
        boolean changed8 = composerImpl.changed(this.navigator) | composerImpl.changed(this.mainViewModel);
        Object remembered8 = composerImpl.rememberedValue();
        if (changed8 || remembered8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered8 = new ClosePageAction(2, this.navigator, this.mainViewModel);
            composerImpl.updateRememberedValue(remembered8);
        }
        Function0 navigationAction = (Function0) remembered8;
        composerImpl.endReplaceGroup();
        // Three bits per argument position: the state is argument 1, giving a shift of 3, and the
        // validation state is argument 2, giving a shift of 6. Reordering the arguments means
        // changing these shifts.
        int changedFlags = (WithdrawPasswordState.$stable << 3) | (WithdrawPasswordValidationState.$stable << 6);
        ChangeWithdrawPasswordKt.ChangeWithdrawPassword(this.navigator, withdrawPasswordState, withdrawPasswordValidationState, firstMainAction, secondMainAction, firstInputAction, secondInputAction, submitAction, clearPasswordAction, clearConfirmPasswordAction, navigationAction, composerImpl, changedFlags, 0, 0);
        return Unit.INSTANCE;
    }
}
