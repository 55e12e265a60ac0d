package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
internal fun CommonDialogContent(
    title: String,
    onClose: () -> Unit,
    showClose: Boolean,
    dialogWidth: Dp,
    hasPadding: Boolean = false,
    content: @Composable () -> Unit,
) {
        val modifier = Modifier
        val width = modifier.width(dialogWidth).wrapContentHeight()
        val backgroundContainerBackgroundColor = Color_2C2931
        val cornerRadius = 15.dp
        val corners = RoundedCornerShape(cornerRadius)
        val container = width.background(
            backgroundContainerBackgroundColor,
            corners,
        )
        val backgroundContainerOutlineColor = Color_37333E
        // The border is built on top of the background modifier and uses the same 15f radius, so
        // the outline follows the rounded container.
        val border = container.border(
            1.dp,
            backgroundContainerOutlineColor,
            RoundedCornerShape(cornerRadius),
        )
        // Outer box holding the whole dialog
        Box(border, contentAlignment = Alignment.TopCenter) {
        // Column with the title bar followed by the content
        Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
        // Title bar
        val titleBarHeight = modifier.height(40.dp)
        val backgroundColorTop = Color_322F37
        val topCornerRadius = 12.dp
        // Only the top corners are rounded at 12f, while the outer box uses 15f. The bottom
        // corners are 0f, so the bar meets the content below without a gap.
        val topCornerShape = RoundedCornerShape(topCornerRadius, topCornerRadius, 0.dp, 0.dp)
        val titleBar = titleBarHeight.background(
            backgroundColorTop,
            topCornerShape,
        )
        Box(titleBar, contentAlignment = Alignment.TopStart) {
        val titleRow = modifier.fillMaxWidth(1f)
        Box(titleRow, contentAlignment = Alignment.Center) {
        val textStyle = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center)
        val fontFamily = openSansBoldFont
        GZWordCommonText(
            text = title,
            fontFamily = fontFamily,
            color = Color.White,
            style = textStyle,
        )
        val closeButtonPlacement = modifier.align(Alignment.TopEnd)
        // The close lambda is rebuilt only when showClose or onClose changes. Otherwise the
        // stored lambda is reused.
        val closeButton = remember(showClose, onClose) {
            // When showClose is false the button still receives this lambda, but onClose is
            // never called.
            { invokeIfCloseable(showClose, onClose) }
        }
        IconButton(
            closeButton,
            closeButtonPlacement,
        ) {
            CommonDialogCloseButton(showClose)
        }
        }
        }
        // Without hasPadding the content follows the title bar directly, with no padding box
        // around it; with it, the content sits in a box padded 12dp as in CommonTongitsDialog.
        if (hasPadding) Box(modifier.padding(12.dp)) { content() } else content()
        }
        }
}

// Runs the close callback only when the dialog can be closed
private fun invokeIfCloseableLambda(flag: Boolean, callback: Function0<Unit>) {
    if (!flag) return
    callback.invoke()
}

/**
 * When flag is false the callback is never invoked, so the close action does nothing while
 * the button stays.
 */
private fun invokeIfCloseable(flag: Boolean, callback: Function0<Unit>): Unit =
    invokeIfCloseableLambda(flag, callback)
