/*
 * Callback over the password view model whose variant picks one of three intents to send on each
 * invoke: clear the password, clear the confirmation field, or submit.
 */
package app.navigation;

import com.synovik.settings.viewmodels.LoginPasswordIntent;
import com.synovik.settings.viewmodels.PasswordViewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasswordIntentAction implements Function0 {
    public final int variant;
    public final PasswordViewmodel passwordViewmodel;

    public PasswordIntentAction(PasswordViewmodel passwordViewmodel, int variant) {
        this.variant = variant;
        this.passwordViewmodel = passwordViewmodel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 3 both clear the password. Variant 1 and any value outside 0..3 clear the
        // confirmation, and only variant 2 submits; for example, variant 7 falls to default and
        // sends ClearConfirmPassword.
        switch (this.variant) {
            case 0:
                this.passwordViewmodel.passwordIntent(LoginPasswordIntent.ClearPassword.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.passwordViewmodel.passwordIntent(LoginPasswordIntent.ClearConfirmPassword.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.passwordViewmodel.passwordIntent(LoginPasswordIntent.Submit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.passwordViewmodel.passwordIntent(LoginPasswordIntent.ClearPassword.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.passwordViewmodel.passwordIntent(LoginPasswordIntent.ClearConfirmPassword.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
