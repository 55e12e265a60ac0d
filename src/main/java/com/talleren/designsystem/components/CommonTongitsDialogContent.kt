/*
 * Lays out a dialog body as a rounded, bordered panel. A title bar sits on top and the caller's
 * content sits in a padded area below it. The title is centered across the bar, and a close button
 * is pinned to the bar's top-right corner. A click only reaches onClose when showClose is true. A
 * titleHeight of 0.dp lets the bar size itself to its children instead of taking a fixed height.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_322F37
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
internal fun CommonTongitsDialogContent(
    titleHeight: Dp,
    title: String,
    onClose: () -> Unit,
    showClose: Boolean,
    content: @Composable () -> Unit,
) {
        val modifier = Modifier
        // The panel takes 95% of the incoming maximum width; for example, a 400dp maximum gives
        // 380dp. Its height follows the content.
        val fillMaxWidthModifier = modifier.fillMaxWidth(0.95f).wrapContentHeight()
        val backgroundContainerBackgroundColor = Color_2C2931
        val cornerRadius = 15.dp
        val corners = RoundedCornerShape(cornerRadius)
        val container = fillMaxWidthModifier.background(
            backgroundContainerBackgroundColor,
            corners,
        )
        val backgroundContainerOutlineColor = Color_37333E
        // The border is chained after the background, so it is painted over the edge of the fill
        // using the same 15dp shape.
        val border = container.border(
            1.dp,
            backgroundContainerOutlineColor,
            RoundedCornerShape(cornerRadius),
        )
        // Outer box holding the whole dialog
        Box(border, contentAlignment = Alignment.TopCenter) {
        // Column with the title bar followed by the padded content
        Column(modifier, Arrangement.Top, Alignment.Start) {
        // A zero title height leaves the title bar without a fixed height
        val computeTopLevelContainer: Modifier
        if (titleHeight == 0.dp) {
            computeTopLevelContainer = modifier
        } else {
            val titleBarHeight =
                modifier.height(titleHeight)
            computeTopLevelContainer = titleBarHeight
        }
        val backgroundColorTop = Color_322F37
        // The top corners reuse the panel's 15dp radius so the bar's fill follows the rounded
        // outline. The square bottom corners meet the content area flush.
        val topCornerShape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)
        val titleBar = computeTopLevelContainer.background(
            backgroundColorTop,
            topCornerShape,
        )
        val topStart = Alignment.TopStart
        Box(titleBar, contentAlignment = topStart) {
        // Filling the width centers the title over the whole bar and lets the close button reach
        // the panel's right edge.
        val titleRow = modifier.fillMaxWidth(1f)
        Box(titleRow, contentAlignment = Alignment.Center) {
        val textStyle = TextStyle(fontSize = 18.sp, textAlign = TextAlign.Center)
        val fontFamily = openSansBoldFont
        GZWordCommonText(
            text = title,
            fontFamily = fontFamily,
            color = Color.White,
            style = textStyle,
        )
        // align inside this Box overrides the Center alignment for the button only, so it overlaps
        // the title's row at the top-right.
        val closeButtonPlacement = modifier.align(Alignment.TopEnd)
        // The close lambda is rebuilt only when showClose or onClose changes. Otherwise the
        // stored lambda is reused.
        val closeButton = remember(showClose, onClose) {
            // When showClose is false the button still receives this lambda, but onClose is
            // never called.
            { invokeIfCloseable(showClose, onClose) }
        }
        // The button is laid out whether or not showClose is set, so the bar's size and the
        // title's position do not change with it.
        IconButton(
            closeButton,
            closeButtonPlacement,
        ) {
            CommonTongitsDialogCloseButton(showClose)
        }
        }
        }
        // Padded box around the dialog content
        val contentPadding = modifier.padding(12.dp)
        // The content is padded 12dp on every side and is placed at the top-left of that area.
        Box(contentPadding, contentAlignment = topStart) {
        content()
        }
        }
        }
}

// Runs the close callback only when the dialog can be closed
private fun invokeIfCloseableLambda(flag: Boolean, callback: Function0<Unit>) {
    // For example, invokeIfCloseableLambda(false, cb) returns here without ever calling cb.
    if (!flag) return
    callback.invoke()
}

/**
 * This is the function the remembered click lambda calls; it passes both arguments through
 * unchanged.
 */
private fun invokeIfCloseable(flag: Boolean, callback: Function0<Unit>): Unit =
    invokeIfCloseableLambda(flag, callback)
