/*
 * Plays two Lottie animations from raw resources: a full-size background layer drawn under a
 * full-width foreground 400 dp tall. Each composition loads asynchronously. Once it is non-null, a
 * LaunchedEffect keyed on it drives that layer's own animatable, and each LottieAnimation reads
 * its frame from that animatable's progress. status decides whether both layers loop or play once.
 * onFinished(true) runs only after an animate call returns, so it can fire once per layer.
 */
package com.talleren.designsystem.components.lotties

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.talleren.designsystem.R

@Composable
fun LottieAnimationView(
    @RawRes foregroundResId: Int,
    @RawRes backgroundResId: Int,
    status: Int = 0,
    onFinished: (Boolean) -> Unit = {}
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(foregroundResId))
    val compositionBackground by rememberLottieComposition(LottieCompositionSpec.RawRes(backgroundResId))

    // The two animatables are separate, so each layer keeps its own progress and iteration count.
    val animatable = rememberLottieAnimatable()
    val animatableBackground = rememberLottieAnimatable()

    // Status 0 and 1 loop forever; any other status plays once
    LaunchedEffect(composition) {
        composition?.let {
            val iterations = if (status == 0 || status == 1)
                LottieConstants.IterateForever else 1
            animatable.animate(
                it,
                iterations = iterations
            )
            // With status 0 or 1 the animation iterates forever, so this line is only reached when
            // the status makes it play once.
            onFinished(true)
        }
    }
    LaunchedEffect(compositionBackground) {
        compositionBackground?.let {
            val iterations = if (status == 0 || status == 1)
                LottieConstants.IterateForever else 1
            animatableBackground.animate(
                it,
                iterations = iterations
            )
            onFinished(true)
        }
    }

    // A backgroundResId of 0, as in the preview, skips drawing the background. Its composition is
    // still requested above.
    if (backgroundResId > 0) {
        LottieAnimation(
            composition = compositionBackground,
            progress = { animatableBackground.progress },
            modifier = Modifier.fillMaxSize()
        )
    }

    LottieAnimation(
        composition = composition,
        progress = { animatable.progress },
        modifier = Modifier.fillMaxWidth().height(400.dp)
    )
}

/**
 * Passes 0 for the background, so only the foreground gift_idle animation is drawn, looping under
 * the default status 0.
 */
@Preview
@Composable
private fun LottiePreview() {
    LottieAnimationView(
        foregroundResId = R.raw.gift_idle,
        backgroundResId = 0
    )
}
