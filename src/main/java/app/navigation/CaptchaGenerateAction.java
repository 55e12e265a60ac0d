/*
 * A no-argument callback that asks the captcha view model for a new captcha each time it is
 * invoked. It also stores an int variant, but every branch of the switch sends the same
 * GenerateCaptcha intent.
 */
package app.navigation;

import com.talleren.common.viewmodels.CaptchaIntent;
import com.talleren.common.viewmodels.CaptchaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CaptchaGenerateAction implements Function0 {
    public final int variant;
    public final CaptchaViewModel captchaViewModel;

    public CaptchaGenerateAction(CaptchaViewModel captchaViewModel, int variant) {
        this.variant = variant;
        this.captchaViewModel = captchaViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0, case 1 and default are identical. Any variant, negative or large, ends in one
        // processCaptchaIntent call and returns Unit.
        switch (this.variant) {
            case 0:
                this.captchaViewModel.processCaptchaIntent(CaptchaIntent.GenerateCaptcha.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.captchaViewModel.processCaptchaIntent(CaptchaIntent.GenerateCaptcha.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.captchaViewModel.processCaptchaIntent(CaptchaIntent.GenerateCaptcha.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
