/*
 * Shows a full-screen authentication overlay whose backdrop, header and caller-supplied content
 * appear in stages after the visible argument changes. A launched effect copies visible into two
 * local flags, one after the other. The first flag drives the backdrop fade and the header's slide
 * and fade. The second flag drives the content's slide. The root box consumes taps, and the
 * header's close action is forwarded to onClose.
 */
package com.talleren.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.talleren.designsystem.Color_252328
import com.talleren.ui.R
import com.talleren.designsystem.enterSlideInVertically
import com.talleren.designsystem.exitSlideOutVertically
import com.talleren.ui.component.AuthHeader
import kotlinx.coroutines.delay

@Composable
fun AuthScreen(
    visible: Boolean = false,
    bannerRes: Int = R.mipmap.sign_in_banner,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    var screenVisible by remember { mutableStateOf(false) }
    var contentVisible by remember { mutableStateOf(false) }


    // Restarts on every change of visible and cancels any run still waiting, so only the latest
    // value reaches the flags. When showing, the header stage starts 50 ms later and the content
    // stage 30 ms after that.
    LaunchedEffect(visible) {
        delay(50)
        screenVisible = visible
        delay(30)
        contentVisible = visible
    }
    
    // Fades the backdrop over 800 ms. Both backgrounds read this one alpha, so they fade together.
    val screenAlpha by animateFloatAsState(
        targetValue = if (screenVisible) 1f else 0f,
        animationSpec = tween(800, easing = androidx.compose.animation.core.FastOutSlowInEasing)
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color_252328.copy(alpha = screenAlpha))
            // Consume taps so they don't reach what lies underneath
            .pointerInput(Unit) {
                detectTapGestures { }
            },
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = screenVisible,
            enter = enterSlideInVertically() + fadeIn(),
            exit = exitSlideOutVertically() + fadeOut()
        ) {
            Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
                Box(
                    modifier = Modifier
                        .background(Color_252328.copy(alpha = screenAlpha))
                )
                AuthHeader(Modifier) { onClose() }
            }
            // Nested inside the outer AnimatedVisibility, so the content shows only while
            // screenVisible is also true.
            AnimatedVisibility(
                visible = contentVisible,
                enter = enterSlideInVertically(),
                exit = exitSlideOutVertically()
            ) {
                content()
            }
        }
    }
}
