/*
 * Shows a remote image in Compose and picks the loader by the URL's case. A URL with any uppercase
 * character goes to Coil's async painter; any other URL is shown in a Fresco SimpleDraweeView
 * hosted by AndroidView. On the Fresco path, showImage builds the view and its first controller.
 * The update block then builds a second controller with the same request settings and hands over
 * the old one. Both controllers use a listener that, once the final image is set, switches
 * animated results to FIT_CENTER and starts them, or gives static ones the caller's scale type.
 * Fresco must be initialized before showImage runs.
 */
package com.talleren.designsystem.utils

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.facebook.common.internal.Preconditions
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.systrace.FrescoSystrace
import com.talleren.designsystem.R

/**
 * Scans characters and returns true at the first uppercase one; an empty string or one without
 * uppercase letters gives false, so "a.png" is false and "A.png" is true.
 */
fun containsUppercase(text: String): Boolean {
    for (char in text) {
        if (char.isUpperCase()) {
            return true
        }
    }
    return false
}

/**
 * Width and height are used only on the Fresco path, where showImage passes them to getDrawable as
 * drawable resource ids; the Coil path ignores them and contentScale.
 */
@Composable
fun FrescoImage(
    url: String,
    modifier: Modifier = Modifier,
    width: Int? = null,
    height: Int? = null,
    contentScale: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER
) {
    // The Coil branch always uses FillBounds, which stretches the image whatever contentScale
    // says.
    if (containsUppercase(url)) {
        Image(
            painter = rememberAsyncImagePainter(url),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
        )
    } else {
        // Remembered against all four inputs, so a new factory lambda is made only when one of
        // them changes; the lowercased URL equals the input here, since this branch only sees URLs
        // without uppercase characters.
        val factory = remember(url, width, height, contentScale) {
            { context: Context ->
                showImage(context, Uri.parse(url.lowercase()), width, height, contentScale)
            }
        }
        
        // Keyed on url and contentScale only, so changing width or height gives no new update
        // lambda. AndroidView runs this after the factory created the view, so the controller
        // built here replaces the one showImage attached.
        val update = remember(url, contentScale) {
            { view: View ->
                if (view is SimpleDraweeView) {
                    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    requestBuilder.setProgressiveRenderingEnabled(true)
                    // FULL_FETCH lets the request go as far as the network when no cache holds the
                    // image; with the disk cache disabled, the disk cache takes no part in serving
                    // it.
                    requestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    requestBuilder.disableDiskCache()
                    val imageRequest = requestBuilder.build()
                    val listener = object : BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(
                            id: String,
                            imageInfo: ImageInfo?,
                            animatable: Animatable?
                        ) {
                            // Animated results get the FIT_CENTER scale and start playing. Static
                            // results get the caller's contentScale.
                            if (animatable != null) {
                                view.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                                animatable.start()
                            } else {
                                view.hierarchy.setActualImageScaleType(contentScale)
                            }
                        }
                    }

                    val controllerBuilder = Fresco.newDraweeControllerBuilder()
                    controllerBuilder.setUri(Uri.parse(url))
                    controllerBuilder.setControllerListener(listener)
                    // setUri builds its own plain request from the URI, so this call must come
                    // after it for the progressive, no-disk-cache request to be the one used.
                    controllerBuilder.setImageRequest(imageRequest)
                    // Passing the view's current controller lets Fresco reuse it instead of
                    // building a fresh one.
                    controllerBuilder.setOldController(view.controller)
                    // Animated images start by themselves; the listener's start() call acts on the
                    // same case.
                    controllerBuilder.setAutoPlayAnimations(true)

                    view.controller = controllerBuilder.build()
                }
            }
        }
        
        AndroidView(
            factory = factory,
            modifier = modifier,
            update = update
        )
    }
}

/**
 * Builds a SimpleDraweeView, attaches a controller for uri, then replaces the hierarchy using width
 * and height. The listener picks the scale once the final image arrives.
 */
fun showImage(
    context: Context,
    uri: Uri?,
    width: Int? = null,
    height: Int? = null,
    contentScale: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER
): View {
    // A new view is created on every call; nothing is cached between calls.
    val view = SimpleDraweeView(context)
    
    FrescoSystrace.isTracing()
    FrescoSystrace.isTracing()
    
    // The hierarchy built from this builder is replaced at the end of the function; only the
    // aspect ratio taken from it stays on the view.
    val builder = GenericDraweeHierarchyBuilder(context.resources)
    
    FrescoSystrace.isTracing()
    
    // 设置宽高比
    view.aspectRatio = builder.desiredAspectRatio
    
    // 应用层次结构
    view.hierarchy = builder.build()
    
    // 处理编辑模式
    FrescoSystrace.isTracing()
    try {
        FrescoSystrace.isTracing()
        // In edit mode only the top-level drawable is made visible. Otherwise Fresco's initialization
        // is checked first, with the message "SimpleDraweeView was not initialized!".
        if (view.isInEditMode) {
            view.topLevelDrawable?.setVisible(true, false)
            view.topLevelDrawable?.invalidateSelf()
        } else {
            // checkNotNull throws a NullPointerException with this message when Fresco.initialize
            // has not run, so the function fails before any request is built.
            Preconditions.checkNotNull(Fresco.getDraweeControllerBuilderSupplier(), "SimpleDraweeView was not initialized!")
            view.controllerBuilder
        }
    } finally {
        FrescoSystrace.isTracing()
    }
    
    // 创建控制器监听器用于动画
    val controllerListener = object : BaseControllerListener<ImageInfo>() {
        // Captures the view rather than a hierarchy, so the scale type lands on whatever hierarchy
        // the view holds when the final image arrives, which by then is the one set at the end of
        // this function.
        override fun onFinalImageSet(
            id: String,
            imageInfo: ImageInfo?,
            animatable: Animatable?
        ) {
            if (animatable != null) {
                view.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                
                // 启动动画
                animatable.start()
            } else {
                // 应用原始ScaleType
                view.hierarchy.setActualImageScaleType(contentScale)
            }
        }
    }
    
    // 构建 ImageRequest
    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
    // Same request settings as FrescoImage's update block: progressive rendering, fetch allowed
    // down to the network, disk cache skipped.
    requestBuilder.setProgressiveRenderingEnabled(true)
    requestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
    requestBuilder.disableDiskCache()
    val imageRequest = requestBuilder.build()
    
    // 构建并设置控制器
    val controllerBuilder = Fresco.newDraweeControllerBuilder()
    controllerBuilder.setControllerListener(controllerListener)
    controllerBuilder.setAutoPlayAnimations(true)
    controllerBuilder.setUri(uri)
    // setUri installed its own request from the URI, so setImageRequest must follow it for the
    // custom request to apply.
    controllerBuilder.setImageRequest(imageRequest)
    controllerBuilder.setOldController(view.controller)
    view.controller = controllerBuilder.build()
    
    // Starts from a hierarchy that uses the bonus_credit_coin drawable as both placeholder and
    // failure image; the checks below rebuild it from whichever of width and height are non-null.
    val defaultBuilder = GenericDraweeHierarchyBuilder(context.resources)
    defaultBuilder.setActualImageScaleType(contentScale)
    defaultBuilder.setFailureImage(defaultBuilder.resources.getDrawable(R.drawable.bonus_credit_coin))
    defaultBuilder.setPlaceholderImage(defaultBuilder.resources.getDrawable(R.drawable.bonus_credit_coin))
    var localHierarchy = defaultBuilder.build()
    // Neither given: no placeholder or failure drawable, only the scale type.
    if (height == null && width == null) {
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(context.resources)
        hierarchyBuilder.setActualImageScaleType(contentScale)
        localHierarchy = hierarchyBuilder.build()
    } else if (height == null && width != null) {
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(context.resources)
        hierarchyBuilder.setActualImageScaleType(contentScale)
        hierarchyBuilder.setPlaceholderImage(hierarchyBuilder.resources.getDrawable(width))
        localHierarchy = hierarchyBuilder.build()
    } else if (height != null && width == null) {
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(context.resources)
        hierarchyBuilder.setActualImageScaleType(contentScale)
        hierarchyBuilder.setFailureImage(hierarchyBuilder.resources.getDrawable(height))
        localHierarchy = hierarchyBuilder.build()
    } else if (height != null && width != null) {
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(context.resources)
        hierarchyBuilder.setActualImageScaleType(contentScale)
        hierarchyBuilder.setFailureImage(hierarchyBuilder.resources.getDrawable(height))
        hierarchyBuilder.setPlaceholderImage(hierarchyBuilder.resources.getDrawable(width))
        localHierarchy = hierarchyBuilder.build()
    }
    
    // Setting the hierarchy after the controller keeps that controller on the view, now drawing
    // into this hierarchy.
    view.hierarchy = localHierarchy
    
    return view
}
