/*
 * Draws a checkbox whose state is held by the caller. The box only reports the flipped value
 * through onCheckedChange, and it redraws when the caller passes a new checked value. A Box sets
 * the size, border and clip, and a Canvas inside it paints the fill. When checked, the Canvas also
 * strokes a two-segment tick scaled to the box.
 */
package com.talleren.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_252328

/**
 * 复选框组件
 *
 * @param checked 是否选中
 * @param onCheckedChange 状态变化回调
 * @param enabled 是否可点击
 * @param size 框大小
 * @param cornerRadius 圆角半径
 * @param borderColor 边框颜色
 * @param checkedColor 选中时填充颜色
 * @param uncheckedColor 未选中时填充颜色
 * @param checkmarkColor 对勾颜色
 * @param checkedStartColor / checkedEndColor 选中时渐变填充的起止颜色 (默认 checkedColor)
 */
@Composable
fun CheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    size: Dp = 10.dp,
    cornerRadius: Dp = 0.dp,
    borderColor: Color = Color.DarkGray,
    checkedColor: Color = Color.Blue,
    uncheckedColor: Color = Color.Transparent,
    checkmarkColor: Color = Color_252328,
    checkedStartColor: Color = checkedColor,
    checkedEndColor: Color = checkedColor
) {
    val density = LocalDensity.current
    // The click handler is attached only when enabled, so a disabled box keeps its look but
    // ignores taps; when enabled it reports !checked and never changes any state itself.
    var finalModifier: Modifier = Modifier
    if (enabled) {
        finalModifier = finalModifier.clickable(onClick = { onCheckedChange(!checked) })
    }

    // The border comes before the clip in the chain, so it is not clipped, while the clip uses the
    // same rounded shape so the Canvas fill stays inside the border's corners.
    Box(
        modifier = Modifier.size(size)
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .then(finalModifier)
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // This size is the Dp parameter converted to pixels; for example, 10.dp at density 2
            // gives boxSize 20.
            val boxSize = with(density) {
                size.toPx()
            }

            // A corner radius equal to the side length is treated as a circle using half the side;
            // size and cornerRadius both 10.dp at density 2 give radius 10px, not 20. Any other
            // radius is used as given, and 0.dp gives square corners.
            val radius = if (cornerRadius == size) {
                boxSize / 2
            } else {
                cornerRadius.toPx()
            }

            // When checked, the fill runs left to right from checkedStartColor to checkedEndColor;
            // both default to checkedColor, which gives a flat fill.
            drawRoundRect(
                brush = if (checked) Brush.horizontalGradient(listOf(checkedStartColor, checkedEndColor)) else SolidColor(uncheckedColor),
                size = Size(boxSize, boxSize),
                cornerRadius = CornerRadius(radius, radius)
            )

            if (checked) {
                // 对勾由两条线段组成，坐标按框大小比例计算
                val strokeWidth = boxSize * 0.06f
                // With boxSize 20 the strokes are 1.2px wide: this short one runs from (6, 11) to
                // (9, 14), and the next rises from there to (14, 8), so the round caps meet in one
                // tick.
                drawLine(
                    color = checkmarkColor,
                    start = Offset(boxSize * 0.3f, boxSize * 0.55f),
                    end = Offset(boxSize * 0.45f, boxSize * 0.7f),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )

                drawLine(
                    color = checkmarkColor,
                    start = Offset(boxSize * 0.45f, boxSize * 0.7f),
                    end = Offset(boxSize * 0.7f, boxSize * 0.4f),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round
                )
            }
        }
    }
}
