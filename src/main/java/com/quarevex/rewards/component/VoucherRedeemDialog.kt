/*
 * Builds a voucher-redeem popup by filling the body of a shared ConfirmationDialog with a coupon
 * image, a single-line code field and an optional status line. The field is fully controlled: it
 * displays ticketCode and sends each edit through onValueChange, so the caller must store the new
 * text and pass it back for typing to show. A local isFocused flag, updated from focus events,
 * works with the current text to decide when the placeholder appears. The errorCode argument is
 * mapped to the status text under the field on every recomposition.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.rewards.R
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.Color_FF6D4C
import com.talleren.designsystem.components.ConfirmationDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.getResponsiveDialogDimensions

/**
 * Every parameter defaults to an empty value or a no-op lambda, so the dialog can be called with
 * no arguments. errorCode defaults to "" rather than null, which keeps the status block and its
 * spacing but shows no text. Following the mapping passed to ConfirmationDialog below, the Apply
 * button runs onConfirm, the Cancel action runs onCancel and closing the dialog runs onDismiss.
 */
@Composable
fun VoucherRedeemDialog(
    ticketCode: String = "",
    onValueChange: (String) -> Unit = {},
    errorCode: String? = "",
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // 根据errorCode生成错误信息，空时为空，非空且含Success显示Success，其他显示无效验证码
    val errorMessage = when {
        // Null matches neither this branch nor the next, so it falls through to the invalid
        // message. That text is never drawn, because the status block below is skipped when
        // errorCode is null.
        errorCode == "" -> "" // errorCode为空时，错误信息为空
        // Any string that contains Success is shown word for word. For example, "Success: voucher
        // applied" appears as is, while "EXPIRED" becomes the fixed invalid message. The match is
        // case-sensitive, so "success applied" also becomes the invalid message.
        errorCode != null && errorCode.contains("Success") -> errorCode // 非空且含Success时，显示errorCode|
        else -> "Invalid code. Please check and try again" // 其他情况显示无效提示
    }
    // 1. 弹窗尺寸
    val dialogSize = getResponsiveDialogDimensions(
        referenceHeight = 300f
    )

    // 2. 焦点管理：控制输入框焦点
    val focusRequester = remember { FocusRequester() }

    // 3. 输入框聚焦状态（决定是否显示占位文本）
    var isFocused by remember { mutableStateOf(false) }

    // 4. 调用 ConfirmationDialog，传递自定义内容
    ConfirmationDialog(
        title = "Voucher Redeem", // 弹窗标题
        dimensions = dialogSize,         // 弹窗尺寸
        agreementText = "Apply",         // 确认按钮文字
        confirmText = "Cancel",          // 取消按钮文字
        onDismiss = onConfirm,           // 确认按钮回调 (ConfirmationDialog gives its button the onDismiss action)
        onConfirm = onCancel,            // 取消按钮回调 (and its text link the onConfirm action)
        onClose = onDismiss,             // 弹窗关闭回调
        body = {
            // ===================== 自定义弹窗内容 =====================
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The coupon art is decorative and has no content description, so accessibility
                // services skip it. The offset moves it 6dp upward on screen without changing the
                // space it takes in the column.
                Image(
                    painter = painterResource(R.drawable.img_coupon),
                    modifier = Modifier.size(90.dp).offset(y = (-6).dp),
                    contentDescription = null,
                )

                // 输入框
                Box(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .height(48.dp)
                        .fillMaxWidth(1f)
                        .padding(26.dp, 4.dp)
                        .border(color = Color_403C48, width = 1.dp, shape = RoundedCornerShape(10.dp))
                        .background(Color_2F2C34, shape = RoundedCornerShape(10.dp))
                        .onFocusChanged { isFocused = it.hasFocus },
                    contentAlignment = Alignment.Center
                ) {
                    // 输入框主体
                    BasicTextField(
                        value = ticketCode,
                        onValueChange = { newText -> onValueChange(newText) },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .padding(26.dp, 4.dp)
                            .onFocusChanged { isFocused = it.hasFocus },
                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = openSansBoldFont,
                            textAlign = TextAlign.Center,
                        ),
                        cursorBrush = SolidColor(Color_6B6676),
                        singleLine = true,
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Default),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // 占位文本显示
                                if (!isFocused && ticketCode.isEmpty()) {
                                    // The placeholder fills the width and centres its text, which
                                    // matches the centred alignment of typed text even though the
                                    // surrounding box aligns to the start.
                                    GZWordCommonText(
                                        text = "Enter your voucher code",
                                        style = TextStyle(
                                            color = Color_6B6676,
                                            fontSize = 14.sp,
                                            textAlign = TextAlign.Center,
                                        ),
                                        modifier = Modifier.fillMaxWidth(1f)
                                    )
                                }
                                // Drawn after the placeholder so the typed text sits on top of it.
                                // The placeholder shows only when the field is unfocused and
                                // ticketCode is empty.
                                innerTextField()
                            }
                        }
                    )
                }

                // A null errorCode hides the whole status block, including both spacers, so the
                // dialog body becomes shorter. An empty string keeps the block and shows an empty
                // message.
                if (errorCode != null){
                    // Adds a 4dp gap between the input box and the status message.
                    Spacer(modifier = Modifier.height(4.dp))

                    // Success and failure text share the same colour and bold weight, so only the
                    // words tell them apart.
                    GZWordCommonText(
                        text = errorMessage,
                        style = TextStyle(
                            color = Color_FF6D4C,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // Adds a 20dp bottom gap that is present only while the status block is shown.
                    Spacer(modifier = Modifier.height(20.dp))
                }


            }
            // ===================== 自定义内容结束 =====================
        }
    )
}
