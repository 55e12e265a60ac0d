/*
 * Shows a short text banner that appears at once and then hides itself after a set time.
 * ErrorMessage and SuccessMessage pass every argument straight to Message and differ only in their
 * default text. Inside Message, a remembered flag starts true, a one-time coroutine flips it after
 * the delay, and AnimatedVisibility turns that flip into a slide-and-fade exit. The banner is a
 * rounded, full-width box holding one piece of styled text.
 */
package com.talleren.designsystem.components

import android.annotation.SuppressLint
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.enterSlideInVertically
import com.talleren.designsystem.exitSlideOutVertically
import kotlinx.coroutines.delay

@Composable 
fun ErrorMessage(message: String = "This is an Error Message", @SuppressLint("ModifierParameter") modifier: Modifier = Modifier, backgroundColor: Color = Color.Black.copy(alpha = 0.5f), textColor: Color = Color.White, durationMillis: Long = 2000L) = Message(message, modifier, backgroundColor, textColor, durationMillis)

@Composable 
fun Message(
    message: String = "This is a Message", @SuppressLint("ModifierParameter") modifier: Modifier = Modifier, backgroundColor: Color = Color.Black.copy(alpha = 0.5f), textColor: Color = Color.White, durationMillis: Long = 2000L
) {
    // The flag is only ever set to false, so the banner shows once per composition. The effect is
    // keyed on Unit, so a later durationMillis change does not restart the timer, and a zero or
    // negative value hides the banner at once.
    var visible by remember { mutableStateOf(true) }
    // Hides the message once the duration has elapsed
    LaunchedEffect(Unit) { delay(durationMillis); visible = false }
    // Because visible starts true, the banner appears without the enter animation, and the exit
    // transition runs when the timer fires.
    androidx.compose.animation.AnimatedVisibility(
        visible = visible, enter = enterSlideInVertically() + fadeIn(), exit = exitSlideOutVertically() + fadeOut()
    ) {
        Box(
            modifier = modifier.fillMaxWidth().background(backgroundColor, RoundedCornerShape(8.dp)).padding(16.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            GZWordCommonText(
                text = message, color = textColor, style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Only the default text differs from ErrorMessage.
 */
@Composable 
fun SuccessMessage(message: String = "Withdraw Successful!", @SuppressLint("ModifierParameter") modifier: Modifier = Modifier, backgroundColor: Color = Color.Black.copy(alpha = 0.5f), textColor: Color = Color.White, durationMillis: Long = 2000L) = Message(message, modifier, backgroundColor, textColor, durationMillis)
