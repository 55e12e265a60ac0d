/*
 * Renders a rounded, bordered password input whose typed text lives in local Compose state and is
 * passed to the caller through getWalletPassword on each accepted edit. The value parameter only
 * sets the starting text. A trailing eye icon toggles masking unless the caller supplies its own
 * trailing content. A red helper line is emitted after the box when the caller marks the input
 * invalid.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage

/**
 * Password text field with a visibility toggle.
 */
@Composable
fun WalletPasswordTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    placeholder: String = stringResource(R.string.password),
    trailingIcon: (@Composable () -> Unit)? = null,
    gradientBackground: Boolean = true,
    focusRequester: FocusRequester = FocusRequester(),
    enabled: Boolean = true,
    helperText: String? = null,
    isValid: Boolean = true,
    getWalletPassword: (String) -> Unit,
) {
    // Starts masked, and flipping it recomposes both the icon choice and the visual transformation
    // below.
    var passwordVisible by remember { mutableStateOf(false) }
    // Because remember has no key, value is read only on first composition, so later changes to
    // value from the caller do not reset the shown text.
    var password by remember { mutableStateOf(value) }

    // Used only for the horizontal gradient border when gradientBackground is true.
    val linearColors =
        listOf(Color(0xFFFEA64D), Color(0xFFFFE283))

    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(color = Color_2F2C34, shape = RoundedCornerShape(10.dp))
            .then(
                if (gradientBackground) {
                    // Both border branches use the same 1.dp width and the same 10.dp corner
                    // radius as the background fill, so the outline lines up with the fill and
                    // switching gradientBackground changes only the border paint.
                    Modifier.border(
                        width = 1.dp,
                        brush = Brush.horizontalGradient(
                            colors = linearColors
                        ),
                        shape = RoundedCornerShape(10.dp)
                    )
                } else Modifier.border(width = 1.dp, color = Color_403C48, shape = RoundedCornerShape(10.dp))
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A caller-supplied trailingIcon replaces the toggle entirely, so in that case nothing
        // here changes passwordVisible and the text stays masked.
        val leftIcon: @Composable () -> Unit = trailingIcon ?: {
            IconImage(
                if (passwordVisible) R.drawable.ic_visibility_show else R.drawable.ic_visibility_hide,
                24.dp,
                modifier = Modifier
                    .clickable { passwordVisible = !passwordVisible }
            )
        }
        // Edits longer than six characters are rejected whole. Typing a seventh character leaves
        // password unchanged and skips the callback, and pasting eight characters drops the paste
        // rather than cutting it down.
        TextField(
            value = password,
            onValueChange = {
                if (it.length <= 6) {
                    password = it
                    // The callback runs after local state is updated, so the caller sees every
                    // accepted edit, including clearing the field to empty.
                    getWalletPassword.invoke(password)
                }
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .onFocusChanged { _ -> }
                .focusRequester(focusRequester),
            enabled = enabled,
            textStyle = TextStyle(
                color = if (isValid) Color.White else Color.Red,
                textAlign = TextAlign.Start,
                fontSize = 20.sp,
                fontWeight = FontWeight(500)
            ),
            placeholder = {
                GZWordCommonText(
                    text = placeholder,
                    style = TextStyle(
                        color = Color_6B6676,
                        textAlign = TextAlign.Start,
                        fontSize = 16.sp
                    )
                )
            },
            trailingIcon = leftIcon,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = Color_6B6676,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
    // The condition reads the value parameter, not the local password, so whether the helper line
    // shows depends on what the caller passes in. It needs isValid false, helperText set and value
    // non-empty. Because it sits outside the Box, its position relative to the field comes from
    // the caller's layout.
    if (!isValid && helperText != null && value.isNotEmpty())
        GZWordCommonText(
            text = helperText,
            color = Color.Red,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
        )
}
