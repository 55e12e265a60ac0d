/*
 * Draws a circular progress indicator from four animated values: every call first paints a full
 * 360-degree track, then an arc whose start and sweep are computed from the current animation
 * states. The two public constructors differ only in parameter order and fix kind to 0 or 1. Both
 * branches of invoke do the same arithmetic, each with its own drawing helper. The animated values
 * are read on every call, so each draw uses their latest state.
 */
package app.ui.lambda

import animation.AnimatedValue
import drawing.DrawingScope
import drawing.StrokeStyle
import progress.ArcDrawing
import kotlin.Unit

/**
 * Canvas draw block for a circular progress indicator: draws the full track circle, then
 * the indicator arc. [kind] selects which drawing helpers are used.
 */
class ArcCanvasLambda private constructor(
    val kind: Int,
    val center: Long,
    val drawStyle: StrokeStyle,
    val strokeWidth: Float,
    val color: Long,
    val startAngle: AnimatedValue,
    val sweepAngle: AnimatedValue,
    val progressValue: AnimatedValue,
    val indicatorAngle: AnimatedValue,
) : Function1<Any?, Any?> {

    /**
     * Selects kind 1, the ArcDrawing branch; this overload takes strokeWidth and color before the
     * four angles.
     */
    constructor(
        center: Long,
        drawStyle: StrokeStyle,
        strokeWidth: Float,
        color: Long,
        startAngle: AnimatedValue,
        sweepAngle: AnimatedValue,
        progressValue: AnimatedValue,
        indicatorAngle: AnimatedValue,
    ) : this(1, center, drawStyle, strokeWidth, color, startAngle, sweepAngle, progressValue, indicatorAngle)

    /**
     * Selects kind 0, the CircularIndicators branch, with strokeWidth and color placed last.
     */
    constructor(
        center: Long,
        drawStyle: StrokeStyle,
        startAngle: AnimatedValue,
        sweepAngle: AnimatedValue,
        progressValue: AnimatedValue,
        indicatorAngle: AnimatedValue,
        strokeWidth: Float,
        color: Long,
    ) : this(0, center, drawStyle, strokeWidth, color, startAngle, sweepAngle, progressValue, indicatorAngle)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p as DrawingScope
                // The track is drawn with center in the argument slot that the indicator arc later
                // fills with color.
                CircularIndicators.drawIndicatorArc(
                    scope,
                    0.0f,
                    360.0f,
                    center,
                    drawStyle
                )
                // Worked example: a start value of 2 gives 432 % 360 = 72. With indicator angle 10
                // and progress 30, the offset is 10 + 72 - 90 = -8, and the arc starts at 22
                // before the cap shift.
                val rotation = (startAngle.state.value as Number).toFloat() * 216.0f % 360.0f
                val sweep = (sweepAngle.state.value as Number).toFloat()
                // The sweep is the distance between the sweep and progress values, so sweep 100
                // with progress 30 gives 70, whichever of the two is larger.
                val abs = kotlin.math.abs(sweep - (progressValue.state.value as Number).toFloat())
                val offset = (indicatorAngle.state.value as Number).toFloat() + (rotation + -90.0f)
                val arcStart = (progressValue.state.value as Number).toFloat() + offset
                // extra angle covered by the stroke cap, zero when the cap style is 0
                val capAngle = if (drawStyle.cap == 0) {
                    0.0f
                } else {
                    val radius = CircularIndicators.indicatorSize / 2
                    // This is half the stroke width expressed as an angle: strokeWidth / radius is
                    // in radians, and 57.29578 converts that to degrees. For example, stroke 4 on
                    // radius 20 gives about 5.73 degrees.
                    strokeWidth / radius * 57.29578f / 2.0f
                }
                val startWithCap = arcStart + capAngle
                // The sweep is clamped to at least 0.1 degrees, so equal sweep and progress values
                // still pass a non-zero sweep to the helper.
                CircularIndicators.drawIndicatorArc(
                    scope,
                    startWithCap,
                    kotlin.math.max(abs, 0.1f),
                    color,
                    drawStyle
                )
                return Unit
            }

            else -> {
                val scope = p as DrawingScope
                ArcDrawing.drawIndicatorArc(
                    scope,
                    0.0f,
                    360.0f,
                    center,
                    drawStyle
                )
                // Unlike kind 0, the start value is truncated to an integer before scaling, so 1.7
                // yields 216 rather than 367.2 % 360 = 7.2.
                val rotation = (startAngle.state.value as Number).toInt() * 216.0f % 360.0f
                val sweep = (sweepAngle.state.value as Number).toFloat()
                val abs = kotlin.math.abs(sweep - (progressValue.state.value as Number).toFloat())
                val offset = (indicatorAngle.state.value as Number).toFloat() + (rotation + -90.0f)
                val arcStart = (progressValue.state.value as Number).toFloat() + offset
                // extra angle covered by the stroke cap, zero when the cap style is 0
                val capAngle = if (drawStyle.cap == 0) {
                    0.0f
                } else {
                    val radius = ArcDrawing.indicatorSize / 2
                    strokeWidth / radius * 57.29578f / 2.0f
                }
                ArcDrawing.drawIndicatorArc(
                    scope,
                    capAngle + arcStart,
                    kotlin.math.max(abs, 0.1f),
                    color,
                    drawStyle
                )
                return Unit
            }
        }
    }
}
