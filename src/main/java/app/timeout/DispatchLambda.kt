/*
 * Dispatches one invoke call to one of nine behaviours chosen by the arity field, casting the
 * captured object and the argument to the types that branch expects. The branches do the
 * following: resume a continuation with a connection flag, test equality, turn a vector into a
 * color, URL-encode a JSON entry, build a border drawing, fire enabled click handlers, run a draw
 * hook, apply a scroll delta, and draw a layer clipped to a path. The class itself keeps no state
 * beyond captured and arity, but branch 4 fills the BorderNode's cache and branch 8 updates the
 * ScrollPosition in place. Pairing an arity with a captured object of another type fails with a
 * ClassCastException, and any arity outside 0 to 8 falls to the final else branch.
 */
package app.timeout

import android.graphics.Path
import android.graphics.RectF
import blocks.DrawBlock
import callbacks.DrawCallback
import colorspace.ColorSpaceCatalog
import colorspace.ColorSpaceModel
import com.facebook.imagepipeline.nativecode.CornerMath
import com.zoho.livechat.android.utils.LiveChatUtil
import app.compat.ImageTaskHolder
import core.NoWhenBranchException
import coroutines.ResumableContinuation
import drawcache.CacheScope
import drawcache.DrawOutcome
import drawscope.CanvasScope
import drawscope.DrawScopeWrapper
import drawscope.DrawStyle
import drawscope.FillStyle
import drawscope.StrokeStyle
import geometry.OffsetUtils
import geometry.RoundedRect
import geometry.SizeUtils
import graphics.BitmapCanvas
import graphics.BitmapConfig
import graphics.BitmapImage
import graphics.ColorKt2
import graphics.FilterFactory
import graphics.FilterTypes
import graphics.GenericOutline
import graphics.LayoutCoroutine
import graphics.PathFactory
import graphics.PathHelpers
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphics.SolidBrush
import graphics.TintFilter
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import layers.RenderLayer
import nodes.DrawHook
import org.json.JSONObject
import ranges.RandomRangeHelper
import shapes.RoundRectChecks
import sizes.SizeConversions
import transforms.ScopeTransform
import units.DpValue
import vectors.Vector4
import widgets.BorderNode
import widgets.CachedBorderBlock
import widgets.ComboPressNode
import widgets.DrawContextHelper
import widgets.NoBorderBlock
import widgets.OutlineCache
import widgets.PressNode
import widgets.RoundedBorderBlock
import widgets.ScrollPosition

/**
 * captured and arity are fixed at construction. arity only selects a branch and is unrelated to
 * how many parameters invoke takes, which is always one.
 */
class DispatchLambda(val captured: Any?, val arity: Int) : (Any?) -> Any? {

    /**
     * The result type depends on the branch: Boolean for 1, a LayoutCoroutine for 2, a String or
     * null for 3, a DrawOutcome for 4, a Float for 8, and Unit for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        val bound = this.captured
        return when (arity) {
            0 -> {
                // The argument must be a Boolean. The two log calls bracket resumeWith, so the
                // second line shows that the resume call returned.
                val connected = p1 as Boolean
                LiveChatUtil.log("WmsConnection, awaitForWmsConnection, connected: $connected")
                val continuation = bound as ResumableContinuation
                continuation.resumeWith(connected)
                LiveChatUtil.log("WmsConnection, awaitForWmsConnection, resume")
                Unit
            }
            1 -> {
                // Compares with ==, which goes through equals and is null-safe, so a null argument
                // against a null capture gives true.
                p1 == bound
            }
            2 -> {
                // Converts a four-component vector back into a color in the captured color space
                val dragEvent = p1 as Vector4
                val dragDeltaY = bound as ColorSpaceModel
                // Each component is clamped separately. v2 is held to [0, 1], v3 and v4 to [-0.5,
                // 0.5], and v1 becomes the alpha in [0, 1]. For example, v3 = 0.8 is used as 0.5.
                val first = RandomRangeHelper.clamp(dragEvent.v2, 0.0f, 1.0f)
                val second = RandomRangeHelper.clamp(dragEvent.v3, -0.5f, 0.5f)
                val third = RandomRangeHelper.clamp(dragEvent.v4, -0.5f, 0.5f)
                val alpha = RandomRangeHelper.clamp(dragEvent.v1, 0.0f, 1.0f)
                // The color is built in ColorSpaceCatalog.INTERPOLATION first. Only the next line
                // converts it into the captured ColorSpaceModel.
                val animationColor = ColorKt2.color(first, second, third, alpha, ColorSpaceCatalog.INTERPOLATION)
                LayoutCoroutine(LayoutCoroutine.convert(animationColor, dragDeltaY))
            }
            3 -> {
                val key = p1 as String
                val value = captured as JSONObject
                // JSONObject.opt gives null for a missing key. An explicit JSON null comes back as
                // JSONObject.NULL, which is not null here and is encoded as the text "null".
                val jsonValue = value.opt(key)
                if (jsonValue != null) {
                    try {
                        "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(jsonValue.toString(), "UTF-8")}"
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }
            4 -> {
                // Builds the border drawing for the node's outline
                val drawScope = p1 as CacheScope
                val click = bound as BorderNode
                val result: DrawOutcome
                // A border is drawn only when the border width in pixels is non-negative and the
                // size has a positive smaller side. Otherwise the node gets NoBorderBlock below.
                if (drawScope.density * click.width >= 0.0f && SizeUtils.minDimension(drawScope.params.size()) > 0.0f) {
                    // A width equal to zero is drawn as a one-pixel hairline. Other widths are
                    // rounded up, so density 2.5 and width 1.5 give ceil(3.75) = 4.
                    val borderWithinBounds = if (DpValue.equal(click.width, 0.0f)) {
                        1.0f
                    } else {
                        Math.ceil((drawScope.density * click.width).toDouble()).toFloat()
                    }
                    val minDimension = SizeUtils.minDimension(drawScope.params.size())
                    // Caps the border at half the smaller side, rounded up. For a 100x6 size this
                    // is min(4, 3) = 3.
                    val borderClamped = Math.min(borderWithinBounds, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    val halfBorder = borderClamped / 2f
                    // Packs halfBorder into both halves of the long, x in the high 32 bits and y
                    // in the low bits, which gives the top-left offset of the inset rectangle.
                    var packedBorder = (halfBorder.toRawBits().toLong() shl 32) or (halfBorder.toRawBits().toLong() and 0xffffffffL)
                    // The inner size subtracts the whole border once per axis and is packed with
                    // width high and height low. With a border of 3, 100x6 becomes 97x3.
                    val innerWidth = Float.fromBits((drawScope.params.size() shr 32).toInt()) - borderClamped
                    val innerHeight = Float.fromBits((drawScope.params.size() and 0xffffffffL).toInt()) - borderClamped
                    val innerSize = (innerHeight.toRawBits().toLong() and 0xffffffffL) or (innerWidth.toRawBits().toLong() shl 32)
                    // Twice the border is used as the stroke width at 218, so half of that stroke,
                    // one border width, lies inside the outline.
                    val innerMaxRadius = borderClamped * 2f
                    // True when the border would meet itself across the shape. For size 100x5 the
                    // border is min(4, 3) = 3, and 6 > 5 makes the shapes below fill instead of
                    // stroke.
                    val useMinRadius = innerMaxRadius > SizeUtils.minDimension(drawScope.params.size())
                    val innerSizeBox = click.shape.createOutline(drawScope.params.size(), drawScope.params.layoutDirection, drawScope)
                    if (innerSizeBox is GenericOutline) {
                        val brush = click.brush
                        if (useMinRadius) {
                            result = drawScope.onDraw(DrawCallback(19, innerSizeBox, brush))
                        } else {
                            val bitmapConfig: Int
                            val tintFilter: TintFilter?
                            if (brush is SolidBrush) {
                                tintFilter = FilterFactory.tint(FilterTypes.Companion, LayoutCoroutine.withAlpha(1.0f, brush.color))
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                tintFilter = null
                            }
                            val outlinePath = innerSizeBox.path
                            val pathBounds = outlinePath.bounds()
                            // The OutlineCache and its path are created once and kept on the node.
                            // reset clears what an earlier draw left in the path.
                            if (click.cache == null) {
                                click.cache = OutlineCache()
                            }
                            val cache = click.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = PathFactory.newPath()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            val left = pathBounds.left
                            val top = pathBounds.top
                            val right = pathBounds.right
                            val bottom = pathBounds.bottom
                            // NaN bounds are passed to PathFactory.reportInvalid before the
                            // rectangle is built from them.
                            if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                PathFactory.reportInvalid("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.rectF == null) {
                                borderPath.rectF = RectF()
                            }
                            borderPath.rectF!!.set(left, top, right, bottom)
                            borderPath.path.addRect(borderPath.rectF!!, Path.Direction.CCW)
                            // Combines the bounds rectangle with the outline path, using the same
                            // operation as the rounded case at 282, and writes the result back
                            // into borderPath.
                            borderPath.combine(borderPath, outlinePath, 0)
                            val bitmapRef = Ref.ObjectRef<BitmapImage>()
                            val boundsLeft = pathBounds.left
                            // The bitmap is sized to the outline bounds rounded up. Bounds from 0
                            // to 97.2 give a width of 98, packed with width high and height low.
                            val bitmapWidth = Math.ceil((pathBounds.right - boundsLeft).toDouble()).toFloat().toInt()
                            val boundsTop = pathBounds.top
                            val bitmapHeight = Math.ceil((pathBounds.bottom - boundsTop).toDouble()).toFloat().toInt()
                            val bitmapSize = (bitmapHeight.toLong() and 0xffffffffL) or (bitmapWidth.toLong() shl 32)
                            val borderCache = click.cache!!
                            val cachedBitmap = borderCache.bitmap
                            val cachedCanvas = borderCache.canvas
                            val currentConfig = if (cachedBitmap != null) BitmapConfig(cachedBitmap.config()) else null
                            // A cached bitmap is reused when its config matches or it has the default config
                            val compatibleConfig: Boolean
                            // With no cached bitmap, config is null and compatibleConfig is false.
                            // With a cached config of value 1 and a request for 0 it is also
                            // false, so a new bitmap is created.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val config = if (cachedBitmap != null) BitmapConfig(cachedBitmap.config()) else null
                                compatibleConfig = config != null && bitmapConfig == config.value
                            } else {
                                compatibleConfig = true
                            }
                            val imageBitmap: BitmapImage
                            val canvas: BitmapCanvas
                            // The cached bitmap and canvas are reused only when both exist and
                            // neither side of the draw size exceeds the cached bitmap. Otherwise a
                            // bitmap of the bounds size replaces both cache entries.
                            if (cachedBitmap != null && cachedCanvas != null &&
                                !(Float.fromBits((drawScope.params.size() shr 32).toInt()) > cachedBitmap.bitmap.width) &&
                                !(Float.fromBits((drawScope.params.size() and 0xffffffffL).toInt()) > cachedBitmap.bitmap.height) &&
                                compatibleConfig
                            ) {
                                imageBitmap = cachedBitmap
                                canvas = cachedCanvas
                            } else {
                                imageBitmap = ColorKt2.createBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig)
                                borderCache.bitmap = imageBitmap
                                canvas = ColorKt2.canvasFor(imageBitmap)
                                borderCache.canvas = canvas
                            }
                            var cacheScope = borderCache.drawScope
                            if (cacheScope == null) {
                                cacheScope = CanvasScope()
                                borderCache.drawScope = cacheScope
                            }
                            val drawSize = SizeConversions.toSize(bitmapSize)
                            val layoutDirection = drawScope.params.layoutDirection
                            val drawState = cacheScope.drawState
                            val previousDensity = drawState.density
                            val previousLayoutDirection = drawState.layoutDirection
                            val previousCanvas = drawState.canvas
                            val previousSize = drawState.size
                            drawState.density = drawScope
                            drawState.layoutDirection = layoutDirection
                            drawState.canvas = canvas
                            drawState.size = drawSize
                            canvas.save()
                            // Paints the whole bitmap area with LayoutCoroutine.DEFAULT_COLOR
                            // before the border, covering whatever a reused bitmap still held.
                            DrawScopeWrapper.drawRectDefault(cacheScope, LayoutCoroutine.DEFAULT_COLOR, 0L, drawSize, 0.0f, 58)
                            // Translating by minus the bounds origin moves the outline's top-left
                            // onto the bitmap's origin. The finally block at 238 undoes this even
                            // if drawing throws.
                            val translateX = -boundsLeft
                            val translateY = -boundsTop
                            val drawContext = cacheScope.contextHolder
                            (drawContext.transform as ScopeTransform).translate(translateX, translateY)
                            try {
                                val strokePath = innerSizeBox.path
                                val stroke = StrokeStyle(innerMaxRadius, 0.0f, 0, 0, null, 30)
                                val scope: DrawScopeWrapper = cacheScope
                                DrawScopeWrapper.drawPathDefault(scope, strokePath, brush, 0.0f, stroke, 52)
                                val scopeWidth = Float.fromBits((scope.size() shr 32).toInt())
                                val one = 1f
                                // Scale by one pixel so the stroke edges are covered by the clipped path
                                val scaleX = (scopeWidth + one) / Float.fromBits((scope.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((scope.size() and 0xffffffffL).toInt())
                                val center = scope.center()
                                val previousContextSize = drawContext.currentSize()
                                // The save and restore with the reset size keep the scale from
                                // affecting anything drawn after the border path.
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as ScopeTransform).scale(scaleX, scaleY, center)
                                    DrawScopeWrapper.drawPathDefault(scope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.canvas().restore()
                                    drawContext.setSize(previousContextSize)
                                }
                            } finally {
                                (drawContext.transform as ScopeTransform).translate(-translateX, -translateY)
                            }
                            canvas.restore()
                            drawState.density = previousDensity
                            drawState.layoutDirection = previousLayoutDirection
                            drawState.canvas = previousCanvas
                            drawState.size = previousSize
                            // Android's Bitmap.prepareToDraw lets the system prepare the bitmap
                            // before it is drawn from the cached block.
                            imageBitmap.bitmap.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            // The block receives the outline bounds, the bitmap through bitmapRef,
                            // its packed size and the optional tint.
                            result = drawScope.onDraw(CachedBorderBlock(pathBounds, bitmapRef, bitmapSize, tintFilter))
                        }
                    } else if (innerSizeBox is RoundedOutline) {
                        val brush = click.brush
                        val roundRect = innerSizeBox.roundRect
                        // A simple rounded rectangle is drawn directly from its top-left radius
                        // with a stroke of the clamped border. Other rounded rectangles are built
                        // as paths.
                        if (RoundRectChecks.isSimple(roundRect)) {
                            val stroke = StrokeStyle(borderClamped, 0.0f, 0, 0, null, 30)
                            result = drawScope.onDraw(
                                RoundedBorderBlock(useMinRadius, brush, roundRect.topLeftRadius, halfBorder, borderClamped, packedBorder, innerSize, stroke)
                            )
                        } else {
                            if (click.cache == null) {
                                click.cache = OutlineCache()
                            }
                            val cache = click.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = PathFactory.newPath()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            PathHelpers.addRoundedRect(borderPath, roundRect)
                            if (!useMinRadius) {
                                // Cut out the inner rounded rectangle to leave only the border
                                val innerPath = PathFactory.newPath()
                                // The inner rectangle spans from (border, border) to (width -
                                // border, height - border), so a width of 100 with a border of 3
                                // ends at 97. Each corner radius is passed through
                                // CornerMath.insetRadius.
                                val innerRight = roundRect.width() - borderClamped
                                val innerBottom = roundRect.height() - borderClamped
                                val topLeft = CornerMath.insetRadius(borderClamped, roundRect.topLeftRadius)
                                val topRight = CornerMath.insetRadius(borderClamped, roundRect.topRightRadius)
                                val bottomLeft = CornerMath.insetRadius(borderClamped, roundRect.bottomLeftRadius)
                                val bottomRight = CornerMath.insetRadius(borderClamped, roundRect.bottomRightRadius)
                                PathHelpers.addRoundedRect(
                                    innerPath,
                                    RoundedRect(borderClamped, borderClamped, innerRight, innerBottom, topLeft, topRight, bottomRight, bottomLeft)
                                )
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            // When useMinRadius is set, no inner cut is made and the whole outer
                            // rounded rectangle is drawn with the brush.
                            result = drawScope.onDraw(DrawCallback(20, borderPath, brush))
                        }
                    } else {
                        // Only generic, rounded and rectangle outlines are handled. Any other
                        // outline type throws NoWhenBranchException.
                        if (innerSizeBox !is RectangleOutline) {
                            throw NoWhenBranchException(0)
                        }
                        val brush = click.brush
                        if (useMinRadius) {
                            packedBorder = 0L
                        }
                        // A border that covers the shape fills the full size from offset 0.
                        // Otherwise a stroke of the border width is drawn on the rectangle inset
                        // by half the border. With a border of 3, the stroke centered at 1.5
                        // covers 0 to 3, flush with the edge.
                        val rectSize = if (useMinRadius) drawScope.params.size() else innerSize
                        val style: DrawStyle = if (useMinRadius) FillStyle else StrokeStyle(borderClamped, 0.0f, 0, 0, null, 30)
                        result = drawScope.onDraw(DrawBlock(brush, packedBorder, rectSize, style, 1))
                    }
                } else {
                    // Reached for a negative pixel border or a shape with a zero smaller side.
                    result = drawScope.onDraw(NoBorderBlock)
                }
                result
            }
            5 -> {
                val coords = (p1 as OffsetUtils).packedValue
                val line = bound as PressNode
                // onClick runs only while the node is enabled, and the press position plays no
                // part in the result.
                if (line.enabled) {
                    line.onClick.invoke()
                }
                Unit
            }
            6 -> {
                val coordsLine = (p1 as OffsetUtils).packedValue
                val arrow = bound as ComboPressNode
                // Same rule as branch 5: the handler runs only while enabled.
                if (arrow.enabled) {
                    arrow.onClick.invoke()
                }
                Unit
            }
            7 -> {
                val scopeC = p1 as DrawScopeWrapper
                (bound as DrawHook).run()
                Unit
            }
            8 -> {
                val speed = (p1 as Number).toFloat()
                val velocity = bound as ScrollPosition
                // The new position combines the current integer value, the incoming delta and the
                // fractional remainder carried over from the last call.
                val totalSpeed = velocity.value.intValue() + speed + velocity.remainder
                // Clamps to the range from 0 to maxValue, so the position never leaves it.
                val clampedSpeed = RandomRangeHelper.clamp(totalSpeed, 0.0f, velocity.maxValue.intValue().toFloat())
                val isWithinLimits = totalSpeed == clampedSpeed
                val delta = clampedSpeed - velocity.value.intValue()
                val deltaInt = Math.round(delta)
                velocity.value.setIntValue(velocity.value.intValue() + deltaInt)
                // Only the rounded part is applied, and the rest is kept for the next call.
                // Example: value 10, speed 2.7, remainder 0.4 and max 100 give total 13.1, delta
                // 3.1, value 13 and remainder about 0.1.
                velocity.remainder = delta - deltaInt
                // Returns the incoming speed when nothing was clamped, else the applied delta.
                // Example: value 98, speed 5 and max 100 give delta 2, so 2 is returned.
                if (isWithinLimits) {
                    speed
                } else {
                    delta
                }
            }
            else -> {
                val scopeB = p1 as DrawScopeWrapper
                val animationEnvironment = bound as RenderLayer
                val bitmap = animationEnvironment.clipPath
                // The content is drawn without a clip unless a clip is requested, the path is
                // marked valid and the path is not null.
                if (!animationEnvironment.clipRequested || !animationEnvironment.pathClipValid || bitmap == null) {
                    animationEnvironment.drawContent(scopeB)
                } else {
                    val drawContext = scopeB.drawContext()
                    val contextSize = drawContext.currentSize()
                    drawContext.canvas().save()
                    try {
                        // The canvas is reached by casting the transform's context to
                        // ImageTaskHolder.
                        val canvas = (drawContext.transform as ScopeTransform).context as ImageTaskHolder
                        canvas.canvas().clipPath(bitmap)
                        animationEnvironment.drawContent(scopeB)
                    } finally {
                        // Restores the canvas and the saved size in finally, so the clip is
                        // removed even when drawContent throws.
                        DrawContextHelper.restore(drawContext, contextSize)
                    }
                }
                Unit
            }
        }
    }
}
