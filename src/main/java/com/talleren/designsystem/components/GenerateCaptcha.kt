/*
 * A slider-puzzle captcha built with Jetpack Compose. GenerateCaptchaComponent measures its image
 * box in pixels, shows a full-width image plus a narrow piece image shifted by a 0..1 slider
 * fraction, and passes the measured width to CustomImageSlider. The slider turns horizontal drag
 * into that fraction and reports it through onValueChange, which the parent stores as
 * sliderPosition. On release, the parent converts the fraction to a number, sends ValidateCaptcha
 * with puzzleUrl, and 500 ms later requests a new captcha. Slider and parent each reset their own
 * position after their own 500 ms delay.
 */
package com.talleren.designsystem.components

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.Log
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.designsystem.R
import com.talleren.designsystem.YellowWarning
import com.talleren.designsystem.customRippleClick
import com.talleren.designsystem.utils.FrescoImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draggable thumb over a shimmering hint track. Position is kept as a fraction inside valueRange;
 * only that fraction leaves through the callbacks.
 */
@Composable
fun CustomImageSlider(
    modifier: Modifier = Modifier,
    boxWidth: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f
) {
    // Local to the slider. The parent sees it only through onValueChange and cannot reset it.
    var sliderValue by remember { mutableFloatStateOf(0f) }
    // Scope tied to this composition, so a pending reset launched from it ends if the slider
    // leaves the screen.
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier
    ) {
        // Track with a shimmering hint text
        Box(
            modifier = Modifier
                .width(with(LocalDensity.current) { boxWidth.toDp() })
                .height(50.dp),
            contentAlignment = Alignment.Center
        ) {
            // Runs for as long as the track is composed, independent of any drag.
            val infiniteTransition = rememberInfiniteTransition()
            // Climbs linearly from 0 to 1 every 1000 ms, then jumps back to 0.
            val shimmerOffset by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
            // With shimmerOffset at 0.5, the gradient spans x = 100..300 px. The darker middle
            // colour therefore sweeps across the text and restarts each second.
            val shimmerBrush = Brush.linearGradient(
                colors = listOf(Color(0xFFC0C0C0), Color(0xFF808080), Color(0xFFC0C0C0)),
                start = Offset(shimmerOffset * 200f, 0f),
                end = Offset((shimmerOffset + 1f) * 200f, 0f)
            )
            GZWordCommonText(
                text = "Slide to complete puzzle",
                style = TextStyle(brush = shimmerBrush, fontSize = 20.sp),
                modifier = Modifier.padding(start = 20.dp, top = 5.dp)
            )
        }

        // The sliding thumb
        Image(
            painter = painterResource(R.drawable.ic_captcha_arrow),
            contentDescription = "Slider Thumb",
            modifier = Modifier
                .zIndex(2f)
                .offset { IntOffset(((boxWidth - 50.dp.toPx()) * sliderValue).toInt(), 0) }
                .pointerInput(Unit) {
                    // Converts drag pixels to a fraction of boxWidth; with boxWidth 1000 px, a 50
                    // px drag adds 0.05, clamped to valueRange. Drag end reports completion and
                    // snaps back after 500 ms. Drag cancel reports completion but leaves the thumb
                    // where it is.
                    detectDragGestures(
                        onDragEnd = {
                            onValueChangeFinished()
                            scope.launch {
                                delay(500)
                                // Assigned from a coroutine, but reading the state in the offset
                                // lambda still moves the thumb back on the next frame.
                                sliderValue = 0f
                            }
                        },
                        onDragCancel = {
                            onValueChangeFinished()
                        },
                        onDrag = { _, dragAmount ->
                            sliderValue = (sliderValue + dragAmount.x / boxWidth)
                                .coerceIn(valueRange.start, valueRange.endInclusive)
                            onValueChange(sliderValue)
                        }
                    )
                }
                .offset(y = 10.dp)
                .size(35.dp)
                .clip(CircleShape)
                .background(YellowWarning),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Hosts the captcha image, the moving piece and the slider. All captcha data arrives as URLs, and
 * all requests go out through onEvent.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload", "ConfigurationScreenWidthHeight")
@Composable
fun GenerateCaptchaComponent(
    onAction: () -> Unit = {},
    onEvent: (CaptchaIntent) -> Unit = {},
    isLoading: Boolean = false,
    imageUrl: String = "",
    backgroundUrl: String = "",
    puzzleUrl: String = ""
) {
    // Used to delay the post-validation refresh without blocking the release callback.
    val scope = rememberCoroutineScope()
    // Mirrors the slider's fraction so the piece image can follow the thumb.
    var sliderPosition by remember { mutableFloatStateOf(0f) }
    // Pixel width of the image box from onSizeChanged; stays 0 until the first layout pass.
    var boxWidth by remember { mutableFloatStateOf(0f) }
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Drives the box and image heights below as percentages of screen height in dp.
    val screenHeightDp = configuration.screenHeightDp.toFloat()
    Column (
        modifier = Modifier.padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        GZWordCommonText(
            text = "Drag the slider to fit the puzzle",
            style = TextStyle(fontSize = 14.sp),
            modifier = Modifier
                .padding(top = 8.dp)
        )

        // The fixed height is constrained by heightIn. On an 800 dp screen it is 160 dp; on a 400
        // dp screen, 80 dp is raised to 120 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(120.dp, 300.dp)
                .height((screenHeightDp * 0.2f).dp)
                .onSizeChanged { boxWidth = it.width.toFloat() }
        ) {
            // Background captcha image filling the box width. It is not tied to the slider.
            FrescoImage(
                url = imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(100.dp, 250.dp)
                    .height((screenHeightDp * 0.18f).dp),
                width = R.mipmap.img_loader
            )

            // Puzzle piece follows the slider position
            FrescoImage(
                url = backgroundUrl,
                modifier = Modifier
                    .heightIn(100.dp, 250.dp)
                    .height((screenHeightDp * 0.18f).dp)
                    .width(48.dp)
                    .offset { IntOffset(((boxWidth - 50.dp.toPx()) * sliderPosition).toInt(), 0) },
                width = R.mipmap.img_loader
            )

            // Requests a fresh captcha without touching sliderPosition, so the piece keeps its
            // current offset.
            Image(
                painter = painterResource(R.drawable.ic_refresh_captcha),
                contentDescription = null,
                modifier = Modifier
                    .offset(10.dp, 10.dp)
                    .align(Alignment.TopEnd)
                    .customRippleClick(
                        Color.Transparent,
                        true,
                        onClick = {
                            onEvent(CaptchaIntent.GenerateCaptcha)
                        }
                    )
            )
        }

        // Piece and thumb both use (boxWidth − 50 dp in px) × fraction. With boxWidth 1000 px,
        // density 2 and fraction 0.5, both sit at 450 px. On release, finalValue for that case is
        // (500 + 0.5 × 104) / 3.8 ≈ 145.3 before ValidateCaptcha is sent.
        CustomImageSlider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            boxWidth = boxWidth,
            onValueChange = {
                sliderPosition = it
                Log.d(
                    "GenerateCaptcha",
                    "Slider position: $it, Calculated position: ${(boxWidth - toPx(16.dp)) * it}"
                )
                calculateCaptchaPosition(it)
            },
            onValueChangeFinished = {
                val sliderPixelPosition = (boxWidth - toPx(50.dp)) * sliderPosition
                val finalValue = (sliderPosition * boxWidth + sliderPosition * toPx(52.dp)) / 3.8f
                val alternativeValue = calculateCaptchaValueForRelease(sliderPosition, boxWidth)
                Log.d(
                    "ValidateCaptcha2",
                    "sliderPosition = $sliderPosition, boxWidth = $boxWidth, sliderPixelPosition = $sliderPixelPosition, finalValue = $finalValue, alternativeValue = $alternativeValue"
                )
                onEvent(CaptchaIntent.ValidateCaptcha(puzzleUrl, finalValue))
                // Request a new captcha and reset the slider shortly after validating
                scope.launch {
                    // ValidateCaptcha is dispatched first; GenerateCaptcha and the reset follow
                    // only after this pause.
                    delay(500)
                    onEvent(CaptchaIntent.GenerateCaptcha)
                    sliderPosition = 0f
                }
            },
            valueRange = 0f..1f
        )
    }
}

/**
 * puzzleUrl is left at its empty default, so a validation from the preview carries an empty
 * string.
 */
@Preview
@Composable
private fun GenerateCaptchaComponentPreview() {
    GenerateCaptchaComponent(
        onAction = {},
        onEvent = {},
        isLoading = false,
        imageUrl = "https://cdn.example/compic/ebd9c518-2753-4c81-ac1b-24a67a5e2019.jpg",
        backgroundUrl = "https://cdn.example/compic/1372e074-95e6-4244-8c2c-002f1e58cb10.jpg"
    )
}

/**
 * Returns its input unchanged.
 */
private fun calculateCaptchaPosition(value: Float): Float {
    return value
}

/**
 * For value 0.5 and sliderWidth 1000 this gives (16 + 500) / 4 = 129. The result is only logged by
 * the caller.
 */
private fun calculateCaptchaValueForRelease(value: Float, sliderWidth: Float): Float {
    return ((value * 32) + (sliderWidth * value))/4
}

/**
 * Uses the system display density rather than the composition's LocalDensity, so it can be called
 * outside a composable.
 */
fun toPx(dp: Dp): Float {
    val density = Resources.getSystem().displayMetrics.density
    return dp.value * density
}

@Composable
fun toPxReliable(dp: Dp): Float {
    with(LocalDensity.current) {
        return dp.toPx()
    }
}
