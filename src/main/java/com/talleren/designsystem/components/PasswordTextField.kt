/*
 * Renders a single-line password field inside a dark rounded card whose border, text colour and
 * cursor turn red whenever errorText is non-empty. The caller owns the text and the error: each
 * edit goes out through onValueChange, the clear button calls onClear, and the field shows
 * whatever password is passed back in. The only internal state is the show/hide flag, which
 * switches the field between masked and plain text. Unless trailingContent is given, the trailing
 * slot holds an animated clear button and a visibility toggle.
 */
package com.talleren.designsystem.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.Color_999999

/** 深色卡片内的密码输入框，errorText 非空时显示红色边框 */
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    password: String = "",
    onValueChange: (String) -> Unit,
    placeholder: String,
    errorText: String = "",
    onClear: () -> Unit = {},
    /** 非空時置於右側，會替換著預設的清除／顯隱顯示。 */
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Held with remember rather than rememberSaveable, so the flag resets to hidden when the
    // composable leaves composition or the activity is recreated. When trailingContent is
    // supplied, nothing flips it, so the text stays masked.
    var passwordVisible by remember { mutableStateOf(false) }

    // Modifier order matters here: the outer 8dp vertical padding sits outside the border, the
    // border is drawn before the shadow and background, and the final 4dp horizontal padding
    // insets the TextField inside the card. For example, errorText "Wrong" gives a red border,
    // while "" gives Color_999999.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .border(
                width = 1.dp,
                color =
                    if (errorText.isEmpty()) Color_999999
                    else Color.Red,
                shape = RoundedCornerShape(10.dp),
            )
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(8.dp),
                clip = true,
                ambientColor = Color.Black,
                spotColor = Color.Black,
            )
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .padding(horizontal = 4.dp),
    ) {
        // Every container and indicator colour is transparent, including the error variants, so in
        // both normal and error states the Box's background and border are the only visible frame.
        TextField(
            value = password,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            trailingIcon =
                trailingContent
                    ?: {
                        // Built only when trailingContent is null.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Shows the clear button once password has at least one character and
                            // animates it out when the caller sets password back to "".
                            AnimatedVisibility(visible = password.isNotEmpty()) {
                                Box(
                                    modifier = Modifier
                                        .animateContentSize(tween(300))
                                        .wrapContentSize()
                                        .clip(CircleShape)
                                        .background(DarkBackground),
                                ) {
                                    // Switches to the error drawable while errorText is non-empty.
                                    // Tapping only calls onClear and does not touch password
                                    // itself, so the button stays visible until the caller passes
                                    // an empty value.
                                    IconImage(
                                        if (errorText.isNotEmpty()) R.drawable.clear_pass_error else R.drawable.clear_pass,
                                        24.dp,
                                        modifier = Modifier.clickable { onClear() },
                                    )
                                }
                            }
                            // Keeps the clear and visibility icons apart. When password is empty,
                            // the clear button is hidden and only the eye icon shows.
                            Spacer(modifier = Modifier.size(2.dp))
                            // Each tap flips passwordVisible, which triggers a recomposition that
                            // swaps visualTransformation between None and
                            // PasswordVisualTransformation. The show drawable is used while the
                            // text is visible.
                            IconImage(
                                if (passwordVisible) R.drawable.ic_visibility_show else R.drawable.ic_visibility_hide,
                                24.dp,
                                modifier = Modifier.clickable { passwordVisible = !passwordVisible },
                            )
                        }
                    },
            isError = errorText.isNotEmpty(),
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            textStyle =
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Start,
                    color =
                        if (errorText.isEmpty()) Color.White
                        else Color.Red,
                ),
            placeholder = {
                GZWordCommonText(
                    placeholder,
                    style = TextStyle(color = Color_6B6676, fontSize = 16.sp, textAlign = TextAlign.Start),
                )
            },
            colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = Color_6B6676,
                    errorCursorColor = Color.Red,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
        )
    }
}
