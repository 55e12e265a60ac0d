/*
 * Lays out the body of a confirmation dialog as a full-width, centered column. The caller's
 * description comes first, then an optional fixed-size confirm button, then an optional
 * underlined, tappable negative text. Two independent switches decide what appears: haveButton for
 * the button and a non-empty negativeButtonTitle for the text. Spacing between and below them is
 * added only for the pieces actually shown.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_CEC7D8
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * 确认弹窗内容区
 *
 * @param modifier 修饰符
 * @param descriptionContent 内容描述
 * @param haveButton 是否有按钮
 * @param positiveButtonTitle 按钮名
 * @param isEnabled 按钮是否可用
 * @param onPositiveAction 按钮点击事件
 * @param negativeButtonTitle 文本名
 * @param onNegativeAction 文本点击事件
 */
@Composable
internal fun ConfirmationDialogContent(
    modifier: Modifier,
    descriptionContent: @Composable () -> Unit,
    haveButton: Boolean,
    positiveButtonTitle: String,
    isEnabled: Boolean,
    onPositiveAction: () -> Unit,
    negativeButtonTitle: String,
    onNegativeAction: () -> Unit,
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                vertical = 12.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rendered unconditionally and first, so the description always sits above any actions.
        descriptionContent()

        // The same isEnabled flag feeds both enabled and primary, so these two button properties
        // always change together; the 204 by 36 dp size stays fixed whatever the title length.
        if (haveButton) {
            // 确认按钮
            GZBasicButton(
                modifier = Modifier
                    .width(204.dp)
                    .height(36.dp),
                text = positiveButtonTitle,
                enabled = isEnabled,
                primary = isEnabled,
                onClick = onPositiveAction,
            )
        }

        // The 20 dp gap appears only when both actions are present; for example, haveButton true
        // with an empty negative title yields the button alone, with no trailing gap.
        if (haveButton && negativeButtonTitle.isNotEmpty()) {
            // 按钮与文本间隔
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Gated only on the title, not on haveButton, so a dialog can show just the negative text;
        // an empty string hides both the text and its 4 dp bottom spacer.
        if (negativeButtonTitle.isNotEmpty()) {
            // fillMaxWidth is applied before clickable, so the whole column width is the tap
            // target, not just the glyphs.
            GZWordCommonText(
                text = negativeButtonTitle,
                fontFamily = openSansBoldFont,
                textDecoration = TextDecoration.Underline,
                style = TextStyle(
                    color = Color_CEC7D8,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(50)
                    )
                    .clickable(
                        onClick = {
                            onNegativeAction()
                        },
                    ),
            )
            // 底部间隔
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
