/*
 * No-argument callback that sends one fixed withdraw password intent to its view model, chosen by
 * kind. Kind 0 submits, kind 1 clears the password, and any other kind clears the confirmation;
 * each returns Unit.
 */
package app.navigation;

import com.synovik.settings.viewmodels.WithdrawPasswordIntent;
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WithdrawPasswordAction implements Function0 {

    public final int kind;
    public final WithdrawPasswordViewModel viewModel;

    public WithdrawPasswordAction(WithdrawPasswordViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.withdrawPasswordIntent(WithdrawPasswordIntent.Submit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.withdrawPasswordIntent(WithdrawPasswordIntent.ClearPassword.INSTANCE);
                return Unit.INSTANCE;
            // The default branch covers 2 and any other value, so an unexpected kind still sends
            // ClearConfirmPassword.
            default:
                this.viewModel.withdrawPasswordIntent(WithdrawPasswordIntent.ClearConfirmPassword.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
