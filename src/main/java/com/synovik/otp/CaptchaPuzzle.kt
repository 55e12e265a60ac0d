/*
 * Shows the slider captcha for a CaptchaModel. invoke gives GenerateCaptchaComponent the original
 * image as the background and the jigsaw image as the piece. Every puzzle event passes on to
 * onCaptchaEvent, and a solved puzzle only sends ResetState.
 */
package com.synovik.otp

import androidx.compose.runtime.Composable
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.components.GenerateCaptchaComponent

internal class CaptchaPuzzle(
    private val captchaData: CaptchaModel,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit
) {

    @Composable
    operator fun invoke() {
        val jigsaw = captchaData.jigsawImage
        val original = captchaData.originalImage
        // Success only resets the captcha state. Unlike FocusingCaptchaPuzzle, no focus change
        // follows.
        GenerateCaptchaComponent(
            onAction = { onCaptchaEvent(CaptchaIntent.ResetState) },
            onEvent = onCaptchaEvent,
            backgroundUrl = original,
            puzzleUrl = jigsaw
        )
    }
}
