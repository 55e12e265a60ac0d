/*
 * Shows the captcha puzzle by passing the model's two images to GenerateCaptchaComponent and
 * routing its callbacks to onCaptchaEvent.
 */
package com.synovik.otp

import androidx.compose.runtime.Composable
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.components.GenerateCaptchaComponent

class OtpCaptchaPuzzle(
    private val captchaData: CaptchaModel,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The jigsaw image becomes puzzleUrl and the original image becomes backgroundUrl.
        val jigsawPuzzle = captchaData.jigsawImage
        
        val image = captchaData.originalImage
        
        // Create the onDismiss lambda function that dispatches ResetState event
        val onDismissAction: () -> Unit = { onCaptchaEvent(CaptchaIntent.ResetState) }
        
        // Every event goes to onCaptchaEvent, and onAction always sends ResetState.
        GenerateCaptchaComponent(
            onAction = onDismissAction,
            onEvent = onCaptchaEvent,
            backgroundUrl = image,
            puzzleUrl = jigsawPuzzle
        )
    }
}
