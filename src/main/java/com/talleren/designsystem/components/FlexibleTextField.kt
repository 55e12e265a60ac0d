/*
 * Draws a single-line input row (a leading icon, a text field and optional trailing content)
 * inside a rounded 44dp box, with optional red supporting text beneath it. The caller owns the
 * text, the selection and the focus. Each edit is filtered, then reported through onValueChange
 * and onSelectionChange, and the field only shows what the caller passes back as value and
 * selection. Mobile-number fields are seeded with and held to a "09" prefix. Password fields mask
 * their text behind a visibility toggle held locally. Other fields are run through
 * formatMobileNumber and capped at six entered characters.
 */
package com.talleren.designsystem.components

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.DesignSystemResources
import com.talleren.designsystem.utils.formatMobileNumber
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * The caller must store value and selection and feed both back in, because the text field is
 * rebuilt from them on every recomposition and keeps no text state of its own.
 */
@Composable
fun FlexibleTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    icon: Int,
    trailingContent: (@Composable () -> Unit)? = null,
    isFocused: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    selection: TextRange = TextRange(0, 0),
    onSelectionChange: (TextRange) -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
    isMobileNumber: Boolean = false,
    isNumeric: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    isPassword: Boolean = false,
    isValid: Boolean = true
) {
    // Local UI state only: it survives recomposition but is not reported to the caller, so the
    // password starts masked again whenever this composable re-enters composition.
    var passwordVisible by remember { mutableStateOf(false) }

    // Stops for the horizontal gradient used on the focused border, left to right.
    val borderColors = listOf(Color(0xFFFEA64D), Color(0xFFFFE283))

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .height(44.dp)
            .then(
                // Focused fields get a gradient border
                if (isFocused) {
                    Modifier.border(1.dp, Brush.horizontalGradient(borderColors), RoundedCornerShape(10.dp))
                } else {
                    Modifier.border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                }
            ),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Children sit on the bottom edge of the padded row, so the icon, text and trailing icon
        // share a baseline area rather than being vertically centred.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.Bottom
        ) {
            IconImage(
                icon = icon,
                size = 24.dp
            )

            // Rebuilding TextFieldValue from the hoisted value and selection means any change the
            // caller declines to apply, such as a rejected edit below, simply does not appear.
            BasicTextField(
                value = TextFieldValue(text = value, selection = selection),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp)
                    .onFocusChanged { focusState ->
                        // An empty mobile number field starts with the "09" prefix once focused
                        if (focusState.isFocused && value.length == 0 && isMobileNumber) {
                            onValueChange("09")
                            onSelectionChange(TextRange(2, 2))
                        }
                        // This runs after any prefix seeding and fires on gaining and losing focus
                        // alike, so the caller can drive isFocused from it.
                        onFocusChanged(focusState.isFocused)
                    }
                    .focusRequester(focusRequester),
                enabled = enabled,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = if (isMobileNumber) {
                        // Mobile, numeric and all remaining non-password fields resolve to the
                        // number keyboard; only password fields get the password keyboard type.
                        KeyboardType.Number
                    } else if (isNumeric) {
                        KeyboardType.Number
                    } else if (isPassword) {
                        KeyboardType.Password
                    } else {
                        KeyboardType.Number
                    }
                ),
                singleLine = true,
                visualTransformation = if (isPassword && !passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
                cursorBrush = SolidColor(Color_6B6676),
                textStyle = TextStyle(
                    color = if (isValid) Color.White else Color.Red,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = openSansRegularFont,
                    textAlign = TextAlign.Start
                ),
                onValueChange = { newValue ->
                    val formatted = formatMobileNumber(newValue.text)
                    var newSelection = newValue.selection
                    // Move the cursor past a separator inserted by the formatting
                    if (formatted.length > newValue.text.length) {
                        // Start and end both move right by one whenever the formatted text is
                        // longer than the entered text, e.g. a cursor at 5 becomes 6.
                        newSelection = TextRange(newSelection.start + 1, newSelection.end + 1)
                    }
                    if (isMobileNumber) {
                        // Mobile numbers always keep the "09" prefix
                        if (formatted.startsWith("09")) {
                            // When the formatted result keeps the prefix, the raw entered text is
                            // sent up together with the shifted selection, not the formatted
                            // string.
                            onValueChange(newValue.text)
                            onSelectionChange(newSelection)
                        } else if (!formatted.startsWith("09")) {
                            // Any edit that would remove the "09" prefix resets the field to just
                            // "09" with the cursor after it. For example, deleting the 0 from
                            // "0912" yields "912", so the field becomes "09" again.
                            onValueChange("09")
                            onSelectionChange(TextRange(2, 2))
                        }
                    } else if (isPassword) {
                        // Password edits skip the length cap and the formatting and go up
                        // unchanged.
                        onValueChange(newValue.text)
                        onSelectionChange(newSelection)
                    } else if (newValue.text.length <= 6) {
                        onValueChange(formatted)
                        onSelectionChange(newSelection)
                    }
                },
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The placeholder is drawn only for an empty value, and in the same
                        // centred Box as the inner field, so the cursor appears over it.
                        if (TextUtils.isEmpty(value)) {
                            GZWordCommonText(
                                text = placeholder,
                                style = TextStyle(
                                    color = Color_6B6676,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                        // innerTextField must be invoked exactly once inside the decoration box,
                        // or the editable text is not shown.
                        innerTextField()
                    }
                }
            )

            // Supplied trailing content takes precedence, so a password field given
            // trailingContent has no visibility toggle.
            if (trailingContent != null) {
                trailingContent()
            } else if (isPassword) {
                // Toggle Visibility for Password
                val image = if (passwordVisible)
                    // Tapping the icon flips passwordVisible, which switches the visual
                    // transformation above between masked and plain text on the next
                    // recomposition.
                    DesignSystemResources.drawable.ic_visibility_show
                else DesignSystemResources.drawable.ic_visibility_hide

                IconImage(
                    icon = image,
                    size = 24.dp,
                    modifier = Modifier.clickable { passwordVisible = !passwordVisible }
                )
            }
        }
    }

    // The error line is emitted after the Box, not inside it, so its placement depends on the
    // caller's layout. It appears only when the field is invalid, has a message and holds some
    // text.
    if (!isValid && supportingText != null && value.isNotEmpty()) {
        GZWordCommonText(
            text = supportingText,
            color = Color.Red,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
        )
    }
}
