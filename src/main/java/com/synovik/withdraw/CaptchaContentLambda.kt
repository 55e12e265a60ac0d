/*
 * Shows a puzzle captcha by handing the model's background and jigsaw image URLs to the
 * design-system component. The component's events go straight to the caller's handler, and its
 * action callback sends a reset intent.
 */
package com.synovik.withdraw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.components.GenerateCaptchaComponent

internal class CaptchaContentLambda(
    public val captchaData: CaptchaModel,
    public val onCaptchaEvent:  (CaptchaIntent) -> Unit ,
) {

    @Composable
    public fun invoke() {
        val jigsawImage = captchaData.jigsawImage
        val originalImage = captchaData.originalImage
        // Keyed on the handler, so the reset lambda is rebuilt only when a different handler
        // instance arrives.
        val resetCaptchaState = remember(onCaptchaEvent) {
            { onCaptchaEvent(CaptchaIntent.ResetState) }
        }
        GenerateCaptchaComponent(
            onAction = resetCaptchaState,
            onEvent = onCaptchaEvent,
            backgroundUrl = originalImage,
            puzzleUrl = jigsawImage,
        )
    }
}
