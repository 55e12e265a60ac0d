/*
 * Builds a fixed-style Compose dialog with a header bar, a caller-supplied content slot and
 * optional confirm and cancel actions. The single composable stacks the header, the content box
 * and the buttons in one rounded column, and only the parameters decide which buttons appear and
 * how large the dialog may grow. Every way of closing (back press, tapping outside, the header
 * close icon and the cancel button) reaches the same onDismiss callback. Only the confirm button
 * calls onAgree. The dialog never hides itself, so the caller must stop composing it in those
 * callbacks.
 */
package com.talleren.designsystem.components.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.Color_494551
import com.talleren.designsystem.Color_CEC7D8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * The column's height is held between dialogMinHeight and dialogMaxHeight. With both defaults at
 * 236 dp the height is fixed. Nothing here scrolls, so anything taller than the maximum is cut off
 * by the clip.
 */
@Composable
fun AdaptiveDialog(
    title: String,
    headerBackgroundColor: Color = Color_494551,
    content: @Composable () -> Unit,
    contentBackgroundColor: Color = Color_2C2931,
    borderColor: Color = Color_37333E,
    dialogMaxHeight: Dp = 236.dp,
    dialogMinHeight: Dp = 236.dp,
    dialogMaxWidth: Dp = 292.dp,
    havePositiveButton: Boolean = true,
    positiveButtonText: String? = "Go",
    cancelButtonText: String? = "Cancel",
    haveCancelButton: Boolean = true,
    onAgree: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // The platform dismiss request (back press or a tap outside the window) is routed to
    // onDismiss. It is not routed to onAgree.
    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        // 背景容器
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // 最外层弹窗
            Column(
                modifier = Modifier
                    .widthIn(max = dialogMaxWidth)
                    .heightIn(min = dialogMinHeight, max = dialogMaxHeight)
                    .background(
                        color = contentBackgroundColor,
                        shape = RoundedCornerShape(15.dp),
                    )
                    .border(
                        border = BorderStroke(1.dp, borderColor),
                        shape = RoundedCornerShape(15.dp)
                    )
                    .clip(RoundedCornerShape(15.dp))
            ) {
                // 标题栏
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = headerBackgroundColor,
                            shape = RoundedCornerShape(
                                topStart = 15.dp,
                                topEnd = 15.dp
                            )
                        )
                        .height(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The title is centred in the 40 dp header. The close button is placed
                    // separately, so a long title can run under it.
                    GZWordCommonText(
                        text = title,
                        fontFamily = openSansBoldFont,
                        color = Color.White,
                        style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center),
                    )

                    // Align.TopEnd pins the close button to the header's top-right corner on top
                    // of the centred title. It dismisses exactly like the cancel button.
                    IconButton(
                        onClick = { onDismiss() },
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        // contentDescription is null, so the icon itself carries no spoken label.
                        Image(
                            painter = painterResource(R.drawable.task_task_close_dynamic_color),
                            contentDescription = null
                        )
                    }
                }

                // 内容区域
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = contentBackgroundColor, shape = RectangleShape)
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The slot is drawn inside a full-width box with 10 dp vertical padding and is
                    // centred both ways.
                    content()
                }

                // A null positiveButtonText becomes an empty string through orEmpty(). The 44 dp
                // inset applies on each side, so a 292 dp wide dialog yields a 292 − 88 = 204 dp
                // button.
                if (havePositiveButton) {
                    GZBasicButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 44.dp)
                            .height(36.dp),
                        text = positiveButtonText.orEmpty(),
                        enabled = true,
                        onClick = { onAgree() }
                    )
                    // With no cancel button below it, this 23 dp spacer keeps a gap between the
                    // confirm button and the dialog's bottom edge.
                    if (!haveCancelButton) {
                        Spacer(modifier = Modifier.height(23.dp))
                    }
                }

                // This block is independent of havePositiveButton. A dialog can therefore show
                // only the cancel link, or no action at all beyond the close icon.
                if (haveCancelButton) {
                    TextButton(
                        onClick = { onDismiss() },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    ) {
                        // A null cancelButtonText becomes an empty string through orEmpty(). The
                        // label is drawn as underlined link-style text rather than as a filled
                        // button.
                        GZWordCommonText(
                            text = cancelButtonText.orEmpty(),
                            fontFamily = openSansBoldFont,
                            color = Color_CEC7D8,
                            textDecoration = TextDecoration.Underline,
                            style = TextStyle(fontSize = 14.sp),
                        )
                    }
                }
            }
        }
    }
}
