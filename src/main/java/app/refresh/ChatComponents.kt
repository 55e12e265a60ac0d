/*
 * Compose pieces for a pull-style indicator: ContentContainer draws a shadowed, filled and clipped
 * box around its content, and StatefulSwitch places such a box using the offsets in a KycLambda
 * state. StatefulSwitch uses indicatorOffset, with its sign flipped when enabled is true, both to
 * move the box vertically and to decide whether it casts a shadow. Sizes come from DefaultSizes.
 */
package app.refresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.modifier.transformBy
import app.pullrefresh.KycLambda

val DefaultSizes = IndicatorSizes(40.dp, 7.5.dp, 2.5.dp, 10.dp, 5.dp)
private val LargeSizes = IndicatorSizes(56.dp, 11.dp, 3.dp, 12.dp, 6.dp)

@Composable
fun ContentContainer(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    elevation: Dp,
    content: @Composable () -> Unit
) {
    // The shadow is drawn before the background and clip, with clip = false, so it can fall
    // outside the shape while the content is clipped to it; propagateMinConstraints passes the
    // box's minimum size down, so content fills a fixed-size container.
    Box(
        modifier = modifier
            .shadow(elevation, shape, clip = false)
            .then(Modifier)
            .background(color, shape)
            .clip(shape)
            .semantics(mergeDescendants = false) {}
            .pointerInput(Unit) {},
        propagateMinConstraints = true
    ) {
        content()
    }
}

@Composable
fun StatefulSwitch(
    state: KycLambda,
    enabled: Boolean,
    modifier: Modifier,
    checked: Boolean,
    changed: Boolean,
    color: Color,
    backgroundColor: Color,
    shape: CornerBasedShape,
    padding: PaddingValues,
    elevation: Dp,
    label: String
) {
    // The value is keyed on enabled and state, so a new state or direction rebuilds it; readers
    // recompose only when the boolean flips. For example, with enabled set and an offset of -12,
    // the result is 12 > 0, which is true.
    val elevated by remember(enabled, state) {
        derivedStateOf { (if (enabled) -state.indicatorOffset else state.indicatorOffset) > 0f }
    }
    val sizes = DefaultSizes
    // This converts the indicator size to whole pixels for the current density; for example, a
    // 40dp size at density 2.0 gives 80.
    val sizePx = with(LocalDensity.current) { sizes.size.roundToPx() }
    val slingshot = if (enabled) {
        com.bumptech.glide.d_2.u(-state.indicatorOffset, -state.endThreshold.value, sizePx, currentComposer)
    } else {
        com.bumptech.glide.d_2.u(state.indicatorOffset, state.startThreshold.value, sizePx, currentComposer)
    }
    val indicatorValue by remember(enabled, state) {
        derivedStateOf { if (enabled) -state.indicatorOffset else state.indicatorOffset }
    }

    Box(
        modifier = modifier.fillMaxWidth().padding(padding),
        contentAlignment = Alignment.TopCenter
    ) {
        // The shadow uses the given elevation only while elevated is true and is 0dp otherwise, so
        // an indicator at rest casts no shadow.
        ContentContainer(
            modifier = Modifier
                .transformBy(indicatorValue)
                .size(sizes.size)
                .graphicsLayer {
                    // The offset is read inside the graphicsLayer block, so offset changes update
                    // only the layer's translation without recomposing the container.
                    translationY = if (enabled) -state.indicatorOffset else state.indicatorOffset
                },
            shape = shape,
            color = color,
            elevation = if (elevated) elevation else 0.dp,
            content = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .semantics { contentDescription = label }
                )
            }
        )
    }
}
