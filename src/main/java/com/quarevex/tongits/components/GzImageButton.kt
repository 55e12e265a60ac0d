/*
 * Compose pieces for image-backed game buttons. GzImageButton stacks a resource image and a text
 * label in a clickable Box. A tap sets isClicked, calls onClick and starts a coroutine that clears
 * the flag after 300 ms, and that flag animates the image between 1.0x and 1.2x. GZButtonText
 * separately paints outlined, gradient-filled text on a Canvas with framework Paint objects.
 * ButtonPreview composes one button with an empty click handler.
 */
package com.quarevex.tongits.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.quarevex.tongits.R
import com.talleren.designsystem.Color_C3AA87
import com.talleren.designsystem.OnErrorColor
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.ext.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun ButtonPreview() {

    GzImageButton(
        image = R.mipmap.gz_orange_light_gradient,
        text = "Join Now",
        onClick = {
        }
    )
}

/**
 * Draws the text twice, centred in its canvas: first a maroon stroked outline, then a gradient
 * fill on top of it, so the outline shows as a rim around the glyphs.
 */
@Composable
fun GZButtonText(text: String, size: Float = 150f, startColor: Int = Color.White.toArgb(), endColor: Int = Color.White.toArgb(), context: Context = LocalContext.current, modifier: Modifier = Modifier) {
    // Stroke and miter scale with the text size. The default 150f gives a 30f stroke and a 5f
    // miter.
    val strokeWidth = size * 0.2f
    val miter = size / 30f

    // Outline paint drawn behind the filled text
    val outlinePaint = androidx.compose.ui.graphics.Paint().asFrameworkPaint()
    outlinePaint.isAntiAlias = true
    outlinePaint.style = Paint.Style.STROKE
    outlinePaint.textSize = size
    outlinePaint.color = ResourcesCompat.getColor(context.resources, R.color.maroon, null)
    outlinePaint.strokeWidth = strokeWidth
    outlinePaint.strokeMiter = miter
    outlinePaint.strokeJoin = Paint.Join.MITER
    outlinePaint.setShadowLayer(10f, 0f, 5f,
        context.resources.getColor(R.color.transparent, null)
    )

    // Gradient-filled text paint
    val fillPaint = androidx.compose.ui.graphics.Paint().asFrameworkPaint()
    fillPaint.isAntiAlias = true
    fillPaint.style = Paint.Style.FILL
    fillPaint.textSize = size
    fillPaint.strokeJoin = Paint.Join.BEVEL
    fillPaint.strokeWidth = strokeWidth
    fillPaint.strokeMiter = miter
    fillPaint.setShadowLayer(5f, 5f, 5f,
        context.resources.getColor(R.color.transparent, null)
    )

    val onDraw: DrawScope.() -> Unit = remember(size, startColor, endColor, fillPaint, text, outlinePaint) {

        draw@{
            // Inside the draw lambda, `size` is the font-size parameter and `this.size` is the
            // canvas size. The gradient runs from startColor at the canvas bottom to endColor at y
            // = size / 1.5 (100 for 150f) and mirrors beyond that range.
            fillPaint.shader = LinearGradient(
                0f, this.size.height,
                0f,
                size / 1.5f, intArrayOf(startColor, endColor),
                null,
                Shader.TileMode.MIRROR
            )
            // getTextBounds gives the glyph box for this paint. x centres it horizontally, and y
            // puts the baseline so the box is vertically centred. On a 200-high canvas with text
            // 100 high, the baseline is at 150.
            val r = Rect()
            fillPaint.getTextBounds(text, 0, text.length, r)
            val x = (this.size.width - r.width()) / 2f
            val y = (this.size.height + r.height()) / 2f
            drawContext.canvas.nativeCanvas.apply {

                // The outline is drawn before the fill so the fill covers its inner half. The fill
                // sits 2px higher, leaving a thicker rim below the glyphs.
                drawText(text,x, y-3, outlinePaint)
                drawText(text,x, y-5, fillPaint)
            }
        }
    }

    // fillMaxSize makes the canvas take its parent's bounds, which are the bounds the centring
    // above uses.
    Canvas(modifier = modifier.fillMaxSize(1f), onDraw = onDraw)
}


@Composable
fun GzImageButton(
    enabled: Boolean = true,
    selected: Boolean = false,
    image: Int,
    text: String = "Free to Win",
    onClick: () -> Unit,
    width: Float = 60f,
    height: Float = 40f,
    shadowColor: Color = Color.Transparent,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    // When this flag is true, the image is enlarged to 1.2x. animateFloatAsState tweens the change
    // both ways.
    val isClicked = remember { mutableStateOf(false) }
    val scaleFactor by animateFloatAsState(if (isClicked.value) 1.2f else 1.0f, label = "")
    val scope = rememberCoroutineScope()
    // These hold the image's laid-out size in pixels, updated on every global positioning pass.
    var widthFl by remember {
        mutableFloatStateOf(0f)
    }

    var heightFl by remember {
        mutableFloatStateOf(0f)
    }

    val context = LocalContext.current

    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    // Keyed on enabled, onClick, scope and context, so a new onClick or enabled value replaces the
    // cached lambda.
    val clickAction: () -> Unit = remember(enabled, onClick, scope, context) {
        {
            if (enabled) {
                isClicked.value = true
                onClick()
                // Each tap launches its own reset. Rapid taps give overlapping jobs, and the first
                // to finish shrinks the image.
                scope.launch {
                    delay(300)
                    isClicked.value = false
                }
            } else {
                // A disabled button stays clickable. It shows a toast, skips onClick and does not
                // animate.
                context.showToast("Registr has not yet begun")
            }
        }
    }

    // The caller's modifier is applied to the Image, not to this Box. The Box only receives the
    // click handling.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = clickAction
            ),
        contentAlignment = Alignment.Center
    ) {
        // Image

        if (image != 0) {
            // The Image is shown only for a nonzero resource id. Its dp size is scaleFactor times
            // width and height, so 60x40 becomes 72x48 at 1.2. ContentScale.None leaves the bitmap
            // unscaled, so the animation changes the bounds and shadow rather than the pixels.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = modifier
                    .width((scaleFactor * width).dp)
                    .height((scaleFactor * height).dp)
                    .shadow(
                        elevation = 20.dp,
                        shape = RectangleShape,
                        ambientColor = shadowColor,
                        spotColor = shadowColor
                    )
                    .onGloballyPositioned { coordinates ->
                        widthFl = coordinates.size.width.toFloat()
                        heightFl = coordinates.size.height.toFloat()
                    },
                contentScale = ContentScale.None
            )
        }

        //Text
        val brown = Color_C3AA87
        val textColor = OnErrorColor

        // The 3dp bottom padding lifts the label slightly above the exact centre.
        val textModifier = Modifier.align(Alignment.Center).padding(bottom = 3.dp)

        // The selected state uses the brown colour. The unselected state uses OnErrorColor.
        val color = if (selected) brown else textColor

        // Unselected text gets a hard shadow, with blur 0, offset 2 units downward. Selected text
        // gets an unspecified shadow colour instead.
        val textStyleModifier = if (!selected) {
            TextStyle(
                color,
                fontSize = 12.sp,
                shadow = Shadow(
                    color = Color(0xFFB7290A),
                    offset = Offset(0f, 2f),
                    blurRadius = 0f
                )
            )
        } else {
            TextStyle(
                color,
                fontSize = 12.sp,
                shadow = Shadow(color = Color.Unspecified)
            )
        }

        GZWordCommonText(
            text = text,
            fontFamily = openSansBoldFont,
            style = textStyleModifier,
            modifier = textModifier
        )

    }


}
