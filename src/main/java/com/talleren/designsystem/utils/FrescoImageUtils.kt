package com.talleren.designsystem.utils

import G6.e_2
import J6.d_2
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.talleren.designsystem.R
import e6.f_2
import h6.n_2
import h6.o_2
import i6.a_2
import i6.b_2
import k4.s_2
import k6.c_2
import o0.r_2

/**
 * Stops at the first uppercase character; an empty string gives false.
 */
fun containsUppercase(text: String): Boolean {
    for (char in text) {
        if (char.isUpperCase()) {
            return true
        }
    }
    return false
}

@Composable
fun FrescoImage(
    url: String,
    modifier: r_2 = r_2.Companion,
    width: Int? = null,
    height: Int? = null,
    contentScale: n_2 = o_2.g
) {
    // A URL with any uppercase character is drawn with a painter. Only all-lowercase URLs reach
    // the view path, whose factory lowercases the URL before parsing.
    if (containsUppercase(url)) {
        m9.b_2.a(
            painter = s_2.f(url),
            contentDescription = null,
            modifier = modifier,
            contentScale = L0.n_2.h,
        )
    } else {
        // AndroidView runs the factory only when it first creates the view. Later changes to url
        // or contentScale reach the view through update.
        val factory = remember(url, width, height, contentScale) {
            { context: Context ->
                showImage(context, Uri.parse(url.lowercase()), width, height, contentScale)
            }
        }
        
        // Keyed only on url and contentScale, so a change to width or height alone does not
        // rebuild this lambda.
        val update = remember(url, contentScale) {
            { view: View ->
                if (view is c_2) {
                    val requestBuilder = d_2.b(Uri.parse(url))
                    requestBuilder.a = true
                    requestBuilder.d = J6.b_2.FULL_FETCH
                    requestBuilder.b = requestBuilder.b or 0x30
                    val imageRequest = requestBuilder.a()
                    val listener = object : f_2<e_2>() {
                        override fun onFinalImageSet(
                            id: String,
                            imageInfo: e_2?,
                            animatable: Animatable?
                        ) {
                            // Animated results get the o_2.e scale and start playing. Static
                            // results get the caller's contentScale.
                            if (animatable != null) {
                                val hierarchy = view.hierarchy as a_2
                                hierarchy.h(o_2.e)
                                animatable.start()
                            } else {
                                val hierarchy = view.hierarchy as a_2
                                hierarchy.h(contentScale)
                            }
                        }
                    }

                    val controllerBuilder = a6.a_2.a.A()
                    // Unlike the factory, this parses the URL exactly as given, without
                    // lowercasing.
                    controllerBuilder.b(Uri.parse(url))
                    controllerBuilder.b = listener
                    controllerBuilder.a = imageRequest
                    controllerBuilder.d = view.controller
                    controllerBuilder.c = true

                    view.controller = controllerBuilder.a()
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
 * Builds a c_2 view, attaches a controller for uri, then replaces the hierarchy using width and
 * height. The listener picks the scale once the final image arrives.
 */
fun showImage(
    context: Context,
    uri: Uri?,
    width: Int? = null,
    height: Int? = null,
    contentScale: n_2 = o_2.g
): View {
    val view = c_2(context)
    
    D7.b_2.y()
    D7.b_2.y()
    
    val builder = b_2(context.resources)
    
    D7.b_2.y()
    
    // 设置宽高比
    view.aspectRatio = builder.c
    
    // 应用层次结构
    view.hierarchy = builder.a()
    
    // 处理编辑模式
    D7.b_2.y()
    try {
        D7.b_2.y()
        // In edit mode only the top-level drawable is made visible. Otherwise c_2.h is checked
        // first, with the message "SimpleDraweeView was not initialized!".
        if (view.isInEditMode) {
            view.topLevelDrawable.setVisible(true, false)
            view.topLevelDrawable.invalidateSelf()
        } else {
            q5.l.o(c_2.h, "SimpleDraweeView was not initialized!")
            view.g = c_2.h.A()
        }
    } finally {
        // Runs even if the edit-mode branch throws.
        D7.b_2.y()
    }
    
    // 创建控制器监听器用于动画
    val controllerListener = object : f_2<e_2>() {
        override fun onFinalImageSet(
            id: String,
            imageInfo: e_2?,
            animatable: Animatable?
        ) {
            if (animatable != null) {
                val hierarchy = view.hierarchy as a_2
                hierarchy.h(o_2.e)
                
                // 启动动画
                animatable.start()
            } else {
                // 应用原始ScaleType
                val hierarchy = view.hierarchy as a_2
                hierarchy.h(contentScale)
            }
        }
    }
    
    // 构建 ImageRequest
    val requestBuilder = d_2.b(uri)
    requestBuilder.a = true
    requestBuilder.d = J6.b_2.FULL_FETCH
    requestBuilder.b = requestBuilder.b or 0x30
    val imageRequest = requestBuilder.a()
    
    // 构建并设置控制器
    val controllerBuilder = a6.a_2.a.A()
    controllerBuilder.b = controllerListener
    controllerBuilder.c = true
    controllerBuilder.b(uri)
    controllerBuilder.a = imageRequest
    controllerBuilder.d = view.controller
    val controller = controllerBuilder.a()
    
    view.controller = controller
    
    val defaultBuilder = b_2(context.resources)
    defaultBuilder.l = contentScale
    defaultBuilder.h = defaultBuilder.a.getDrawable(R.drawable.bonus_credit_coin)
    defaultBuilder.d = defaultBuilder.a.getDrawable(R.drawable.bonus_credit_coin)
    var localHierarchy = defaultBuilder.a()
    // width and height are passed to getDrawable as Int ids, just like
    // R.drawable.bonus_credit_coin above. Width fills d and height fills h, and a null value
    // leaves its slot unset.
    if (height == null && width == null) {
        val hierarchyBuilder = b_2(context.resources)
        hierarchyBuilder.l = contentScale
        localHierarchy = hierarchyBuilder.a()
    } else if (height == null && width != null) {
        val hierarchyBuilder = b_2(context.resources)
        hierarchyBuilder.l = contentScale
        hierarchyBuilder.d = hierarchyBuilder.a.getDrawable(width)
        localHierarchy = hierarchyBuilder.a()
    } else if (height != null && width == null) {
        val hierarchyBuilder = b_2(context.resources)
        hierarchyBuilder.l = contentScale
        hierarchyBuilder.h = hierarchyBuilder.a.getDrawable(height)
        localHierarchy = hierarchyBuilder.a()
    } else if (height != null && width != null) {
        val hierarchyBuilder = b_2(context.resources)
        hierarchyBuilder.l = contentScale
        hierarchyBuilder.h = hierarchyBuilder.a.getDrawable(height)
        hierarchyBuilder.d = hierarchyBuilder.a.getDrawable(width)
        localHierarchy = hierarchyBuilder.a()
    }
    
    // Replaces the hierarchy set earlier, after the controller is attached.
    view.hierarchy = localHierarchy
    
    return view
}
