/*
 * Shows the same captcha as CaptchaPuzzle but also shares isVerificationFocused, a MutableState
 * the caller owns. ForgotPasswordContent sets that flag false on each recomposition while its
 * captcha dialog shows. This class is what sets it back after a solve, so the write is seen by
 * every composable reading that state. The images come from captchaData, and puzzle events pass on
 * to onCaptchaEvent.
 */
package com.synovik.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.components.GenerateCaptchaComponent

internal class FocusingCaptchaPuzzle(
    private val captchaData: CaptchaModel,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit,
    private val isVerificationFocused: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val jigsaw = captchaData.jigsawImage
        val original = captchaData.originalImage
        // On success the captcha state is reset first, then isVerificationFocused is set so focus
        // moves to verification.
        GenerateCaptchaComponent(
            onAction = {
                onCaptchaEvent(CaptchaIntent.ResetState)
                isVerificationFocused.value = true
            },
            onEvent = onCaptchaEvent,
            backgroundUrl = original,
            puzzleUrl = jigsaw
        )
    }
}
