/*
 * Provides the content of the captcha verification dialog, passing the puzzle's original and
 * jigsaw images from captchaData to the shared captcha component. A reset callback is cached in a
 * composer slot so the component receives the same instance until onCaptchaEvent changes.
 */
package com.synovik.otp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.components.GenerateCaptchaKt

internal class OtpScreenLambda26Inner(
    private val captchaData: CaptchaModel,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit,
    private val isVerificationFocused: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Skips when the flags report no change (2) and the composer allows skipping, since all
        // inputs are captured fields.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val jigsawImage = captchaData.jigsawImage
        val originalImage = captchaData.originalImage
        composer.startReplaceGroup(987263233)
        // The cache is keyed only on onCaptchaEvent; the focus state object captured at first
        // creation is the one the reset lambda keeps writing.
        val changedInstance = composer.changed(onCaptchaEvent)
        var resetAction = composer.rememberedValue()
        if (changedInstance || resetAction === Composer.Empty) {
            // Resets the captcha and marks the verification as focused
            resetAction = {
                onCaptchaEvent(CaptchaIntent.ResetState)
                isVerificationFocused.value = true
            }
            composer.updateRememberedValue(resetAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onReset = resetAction as () -> Unit
        composer.endReplaceGroup()
        // The reset lambda is passed first and the raw event callback second; originalImage
        // precedes jigsawImage in the argument list.
        GenerateCaptchaKt.GenerateCaptchaComponent(
            onReset, onCaptchaEvent, false, originalImage, jigsawImage, null, composer, 0, 36
        )
    }
}
