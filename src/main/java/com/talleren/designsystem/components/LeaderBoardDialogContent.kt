/*
 * Builds the leaderboard rules dialog card: a rounded, bordered container holding a header with
 * the title and a close button, followed by rule text read from string resources. The header and
 * body stack in one Column, and the header overlays the centered title and the top-end close
 * button in a single Box. Closing is delegated to onClose, which fires only when hasCloseButton is
 * true. The close icon receives the same flag, so it hides itself in exactly the cases where
 * tapping it does nothing.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.Color_494551
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * 详细规则单弹窗内容区
 *
 * @param title 标题
 * @param hasCloseButton 是否有关闭按钮
 * @param onClose 关闭弹窗点击事件
 */
@Composable
internal fun LeaderBoardDialogContent(
    title: String,
    hasCloseButton: Boolean,
    onClose: () -> Unit,
) {

    // Background and border share the same 15 dp rounded shape, so the fill and the outline match.
    // wrapContentHeight lets the card grow with its text, and fillMaxWidth(0.95F) takes, for
    // example, 380 dp of a 400 dp maximum width.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.95F)
            .wrapContentHeight()
            .background(
                Color_2C2931,
                shape = RoundedCornerShape(15.dp)
            )
            .border(
                width = 1.dp,
                color = Color_37333E,
                shape = RoundedCornerShape(15.dp),
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Header and body stack vertically in this order; each body block sets its own padding
        // instead of the column.
        Column {
            // 上半部分
            Box(
                modifier = Modifier
                    .background(
                        Color_494551.copy(alpha = 0.2F),
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp,
                        ),
                    ),
            ) {
                // This full-width Box sizes the header, whose tint above rounds only the top
                // corners to follow the card's top edge. The title is centered in it and the close
                // button is aligned top-end in the same layer, so the button does not push the
                // title off center.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    GZWordCommonText(
                        text = title,
                        fontFamily = openSansBoldFont,
                        style = TextStyle(
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                        ),
                        color = Color.White,
                    )
                    // The IconButton is always composed and stays tappable even when
                    // hasCloseButton is false; the guard below turns those taps into no-ops.
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd),
                        onClick = {
                            if (hasCloseButton) {
                                onClose()
                            }
                        },
                    ) {
                        // Passes the same flag as the click guard, so the icon is visible exactly
                        // when tapping it closes the dialog.
                        LeaderBoardCloseIcon(hasCloseButton)
                    }
                }
            }
            // 下半部分
            GZWordCommonText(
                text = stringResource(R.string.dialog_leaderboard_detail_1),
                style = TextStyle(
                    textAlign = TextAlign.Start,
                ),
                color = Color_B9B3C8,
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .padding(
                        start = 20.dp,
                        top = 8.dp,
                        end = 20.dp,
                    ),
            )
            // Indented by 20 dp on both sides to line up with the intro and closing paragraphs,
            // which apply the same horizontal padding themselves.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .padding(
                        horizontal = 20.dp,
                    ),
            ) {
                // Heading for the numbered list, in the smaller 12 sp size shared by every list
                // line.
                GZWordCommonText(
                    text = stringResource(R.string.dialog_leaderboard_detail_2_title),
                    style = TextStyle(
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start,
                    ),
                    color = Color_7D7888,
                    modifier = Modifier
                        .fillMaxWidth(1F),
                )
                GZWordCommonText(
                    text = stringResource(R.string.dialog_leaderboard_detail_2_title),
                    style = TextStyle(
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start,
                    ),
                    color = Color_7D7888,
                    modifier = Modifier
                        .fillMaxWidth(1F),
                )

                // Each numbered item is a Row of a number label and its text. The label is
                // measured first, so the item text gets the remaining width and its wrapped lines
                // stay indented past the number.
                Row(
                    modifier = Modifier.fillMaxWidth(1F),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The leading space in the label text offsets the number slightly from the
                    // column's left edge.
                    GZWordCommonText(
                        text = " 1.",
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        ),
                        color = Color_7D7888,
                    )
                    GZWordCommonText(
                        text = stringResource(R.string.dialog_leaderboard_detail_2_content_1),
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        ),
                        color = Color_7D7888,
                        modifier = Modifier,
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    GZWordCommonText(
                        text = " 2.",
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        ),
                        color = Color_7D7888,
                    )
                    GZWordCommonText(
                        text = stringResource(R.string.dialog_leaderboard_detail_2_content_2),
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        ),
                        color = Color_7D7888,
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    GZWordCommonText(
                        text = " 3.",
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        ),
                        color = Color_7D7888,
                    )
                    GZWordCommonText(
                        text = stringResource(R.string.dialog_leaderboard_detail_2_content_3),
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        ),
                        color = Color_7D7888,
                    )
                }
            }
            // This closing paragraph carries the only bottom padding in the card, leaving 8 dp
            // between the last line and the card's bottom border.
            GZWordCommonText(
                text = stringResource(R.string.dialog_leaderboard_detail_3),
                style = TextStyle(
                    textAlign = TextAlign.Start,
                ),
                color = Color_B9B3C8,
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 8.dp,
                    ),
            )
        }
    }
}
