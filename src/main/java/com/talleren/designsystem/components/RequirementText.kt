/*
 * Shows a requirement line whose text colour and icon react to conditionMet, with the icon turning
 * around its vertical axis while it is swapped. A coroutine keyed on conditionMet moves an integer
 * stage from 1 to 2. The rotation and scale animations both follow one transition on that stage.
 * The coroutine changes the icon between the two stages, so the new icon appears partway through
 * the turn.
 */
package com.talleren.designsystem.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import kotlinx.coroutines.delay

/**
 * Shows both states of RequirementText, one above the other.
 */
@Composable
fun PreviewFlippingIconRow() {
    Column {
        RequirementText(description = "Condition Met", conditionMet = true)
        RequirementText(description = "Condition Not Met", conditionMet = false)
    }
}

@Composable
fun RequirementText(description: String, conditionMet: Boolean) {
    // Starts on the notice icon even when conditionMet is already true, because the effect below
    // runs on first composition and flips it to the check icon.
    var currentIcon by remember { mutableStateOf(R.drawable.ic_orange_notice) }
    // 0 is the resting start, 1 is the halfway point of a flip, and 2 is the finished flip; the
    // stage never returns to 0.
    var flipStage by remember { mutableStateOf(0) }

    val transition = updateTransition(targetState = flipStage, label = "Icon Flip")

    val textColor by animateColorAsState(
        targetValue = if (conditionMet) Color(0xFF28C76F) else Color(0xFF999999),
        animationSpec = tween(500)
    )

    // Stage 2 maps to 360 rather than 0, so the second half keeps turning the same way and ends
    // looking unrotated; a later flip turns from 360 back to 180 and then to 360 again.
    val rotation by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 800) }
    ) { stage ->
        when (stage) {
            0 -> 0f
            1 -> 180f
            else -> 360f
        }
    }

    // The icon grows to 1.5 times its size toward the halfway stage and shrinks back to 1 at stage
    // 2.
    val scale by transition.animateFloat(
        transitionSpec = { tween(500) }
    ) { stage ->
        if (stage == 1) 1.5f else 1f
    }

    // A change of conditionMet while the delay is pending cancels this block and restarts it from
    // stage 1.
    LaunchedEffect(conditionMet) {
        flipStage = 1 // 절반 회전
        delay(500)
        // Swapping here, while the icon is turned away, hides the moment the drawable changes.
        currentIcon = if (conditionMet) R.drawable.ic_green_circle_check else R.drawable.ic_orange_notice
        flipStage = 2
    }

    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = currentIcon),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    rotationY = rotation
                )
        )
        Spacer(modifier = Modifier.width(4.dp))
        GZWordCommonText(description, color = textColor, style = TextStyle(fontSize = 14.sp))
    }
}
