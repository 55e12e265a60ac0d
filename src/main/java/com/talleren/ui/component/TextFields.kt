/*
 * Two styled single-line text inputs for Compose screens, each built on BasicTextField inside a
 * rounded dark box whose border becomes a horizontal gradient while focused. AuthTextField is
 * fully controlled: the caller owns both the text and the selection, and each edit is sanitized,
 * filtered by mode (mobile number, password, or other input of at most six characters) and handed
 * back through onValueChange and onSelectionChanged. WalletTextField is an amount input with a
 * peso sign and a height that scales with screen width, and it tracks its own focus. Two private
 * helpers pick the eye icon and the masking transformation for password mode.
 */
package com.talleren.ui.component

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.platform.LocalConfiguration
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
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.designsystem.utils.toFormattedNumber
import inputformat.sanitizeInput

/**
 * Stateless except for password visibility, so the caller must store what onValueChange and
 * onSelectionChanged report and pass it back as value and selection. The TextFieldValue is rebuilt
 * from those two parameters on every recomposition, so a caller that ignores onSelectionChanged
 * leaves the cursor at the default 0..0. isFocused only drives the border color; focus itself is
 * reported through onFocusChanged.
 */
@Composable
fun AuthTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    icon: Int,
    endIcon: (@Composable () -> Unit)? = null,
    isFocused: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    selection: TextRange = TextRange(0, 0),
    onSelectionChanged: (TextRange) -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
    isMobileNumber: Boolean = false,
    isNumeric: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    isPassword: Boolean = false,
    isValid: Boolean = true
) {
    // The two gradient stops for the focused border, listed left to right.
    val gradientColors = listOf(Color(0xFFFEA64D), Color(0xFFFFE283))
    // Local and remembered, so toggling visibility survives recomposition but resets when the
    // field leaves composition; it starts hidden.
    var passwordVisible by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .height(44.dp)
            .then(
                if (isFocused) {
                    // A focused field gets the gradient border; others get the flat border color.
                    Modifier.border(1.dp, Brush.horizontalGradient(gradientColors), RoundedCornerShape(10.dp))
                } else {
                    Modifier.border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon sits before the text, and the text field takes the remaining width
            // through weight(1f).
            IconImage(icon = icon, size = 24.dp)
            // The length of the raw text is taken before sanitizing so the check below can tell
            // whether sanitizeInput lengthened it.
            BasicTextField(
                value = TextFieldValue(text = value, selection = selection),
                onValueChange = { newValue ->
                    val length = newValue.text.length
                    val newText = sanitizeInput(newValue.text)
                    var newSelection = newValue.selection
                    // Move the cursor past a character added while sanitizing
                    if (newText.length > length) {
                        // Whenever the sanitized text is longer than the typed text, both ends
                        // of the selection move one place right; a cursor at 3..3 becomes 4..4.
                        newSelection = TextRange(newSelection.start + 1, newSelection.end + 1)
                    }
                    if (isMobileNumber) {
                        // The value must always keep the "09" prefix
                        if (newText.startsWith("09")) {
                            // For a mobile number the value must start with "09", and the sanitized
                            // text is passed on with the shifted selection.
                            onValueChange(newText)
                            onSelectionChanged(newSelection)
                        } else if (!newText.startsWith("09")) {
                            // Any edit that breaks the prefix, such as deleting the "0" from
                            // "0912", resets the value to "09" with the cursor at 2, so the prefix
                            // cannot be removed.
                            onValueChange("09")
                            onSelectionChanged(TextRange(2, 2))
                        }
                    } else {
                        if (isPassword) {
                            // Passwords are passed on exactly as typed, without sanitizeInput,
                            // together with the possibly shifted selection.
                            onValueChange(newValue.text)
                            onSelectionChanged(newSelection)
                        } else if (newValue.text.length <= 6) {
                            onValueChange(newText)
                            onSelectionChanged(newSelection)
                        }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp)
                    .onFocusChanged { state ->
                        if (state.isFocused && value.isEmpty() && isMobileNumber) {
                            // Focusing an empty mobile-number field seeds "09" and puts the
                            // cursor at 2, so typing starts after the prefix.
                            onValueChange("09")
                            onSelectionChanged(TextRange(2, 2))
                        }
                        // Reported for both gaining and losing focus, and only after the "09"
                        // seed, so the caller sees the seeded value before the focus change.
                        onFocusChanged(state.isFocused)
                    }
                    .focusRequester(focusRequester),
                enabled = enabled,
                textStyle = TextStyle(
                    color = if (isValid) Color.White else Color.Red,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = openSansRegularFont,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = when {
                        // The Password keyboard is used only when isPassword is set and neither
                        // isMobileNumber nor isNumeric is; every other case gets the Number
                        // keyboard.
                        isMobileNumber -> KeyboardType.Number
                        isNumeric -> KeyboardType.Number
                        // Only reached when isMobileNumber and isNumeric are both false.
                        isPassword -> KeyboardType.Password
                        else -> KeyboardType.Number
                    }
                ),
                singleLine = true,
                visualTransformation = passwordVisualTransformation(isPassword && !passwordVisible),
                cursorBrush = SolidColor(Color_6B6676),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder sits under innerTextField in the same Box, so the cursor
                        // still draws over it while the value is empty.
                        if (TextUtils.isEmpty(value)) {
                            GZWordCommonText(
                                text = placeholder,
                                style = TextStyle(
                                    color = Color_6B6676,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // A given endIcon takes the place of the eye toggle, even when isPassword is set.
            if (endIcon != null) {
                // The caller's composable is placed at the end of the Row after the text field.
                endIcon()
            } else if (isPassword) {
                // Show/Hide password toggle icon
                IconImage(
                    icon = passwordIcon(passwordVisible),
                    size = 24.dp,
                    modifier = Modifier.clickable { passwordVisible = !passwordVisible }
                )
            }
        }
    }
    // Supporting text shows only when isValid is false, supportingText is set and the value
    // is not empty. The same false flag turns the typed text red.
    if (!isValid && supportingText != null && value.isNotEmpty()) {
        // Emitted after the Box rather than inside it, so its position depends on the layout of
        // whatever contains AuthTextField.
        GZWordCommonText(
            text = supportingText,
            fontFamily = openSansRegularFont,
            color = Color.Red,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
        )
    }
}

/**
 * The typed text is forwarded unchanged, with no sanitizing or length cap. minAmountTransfer and
 * maxAmountTransfer appear only in the placeholder and do not limit the value. readOnly here
 * selects the bold font and is not passed to BasicTextField.
 */
@Composable
fun WalletTextField(
    value: String = "",
    minAmountTransfer: Int = 20,
    maxAmountTransfer: Long? = null,
    onValueChange: (String) -> Unit = {},
    label: String? = null,
    readOnly: Boolean = false,
) {
    val gradientColors = listOf(Color(0xFFFEA64D), Color(0xFFFFE283))
    // Unlike AuthTextField, focus is held locally and set from onFocusChanged, so the border and
    // cursor colour follow focus without any caller involvement.
    var isFocused by remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current
    // The screen width minus 24 dp, matching the 12 dp horizontal padding on each side of the
    // Column.
    val widthDip = (configuration.screenWidthDp - 24)
    // This value is used as the Row height in dp, not as a font size. A 360 dp wide screen gives
    // (360 - 24) × 0.114754096 ≈ 38.6 dp.
    val dynamicFontSize = widthDip * 0.114754096f

    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dynamicFontSize.dp)
                .background(Color_2F2C34, RoundedCornerShape(10.dp))
                .then(
                    if (isFocused) {
                        // Same gradient border as AuthTextField, applied while this field has
                        // focus.
                        Modifier.border(1.dp, Brush.horizontalGradient(gradientColors), RoundedCornerShape(10.dp))
                    } else {
                        Modifier.border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed currency sign to the left of the amount, drawn in the muted placeholder
            // color.
            GZWordCommonText(
                text = "₱",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color_6B6676, fontSize = 20.sp),
                modifier = Modifier.padding(start = 14.dp)
            )
            // Receives a plain String, so Compose manages the selection internally here.
            BasicTextField(
                value = value,
                onValueChange = { newText -> onValueChange(newText) },
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
                    .onFocusChanged { state -> isFocused = state.isFocused },
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = if (readOnly) openSansBoldFont else openSansRegularFont
                ),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                maxLines = 1,
                cursorBrush = if (isFocused) SolidColor(Color.White) else SolidColor(Color.Transparent),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder shows "Min" with the formatted minimum. The " - Max"
                        // part is added only when maxAmountTransfer is non-null, so with the
                        // defaults only the minimum of 20 is shown.
                        if (TextUtils.isEmpty(value)) {
                            GZWordCommonText(
                                text = "Min ${
                                    minAmountTransfer.toString().toFormattedNumber(onlyZeroDecimal = false)
                                }" + (maxAmountTransfer?.let {
                                    " - Max ${it.toString().toFormattedNumber(onlyZeroDecimal = false)}"
                                } ?: ""),
                                style = TextStyle(color = Color_6B6676, fontSize = 14.sp)
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
        // A red message below the box, shown for any non-empty label, so the label works as an
        // error line rather than a title.
        if (!label.isNullOrEmpty())
            GZWordCommonText(
                text = label,
                color = Color.Red,
                modifier = Modifier.padding(top = 8.dp)
            )
    }
}

/**
 * Returns the show drawable while the password is visible and the hide drawable otherwise.
 */
@Composable
private fun passwordIcon(isVisible: Boolean = false): Int {
    return if (isVisible) R.drawable.ic_visibility_show else R.drawable.ic_visibility_hide
}

/**
 * Masks the text when isHidden is true; otherwise the text is drawn as typed. AuthTextField passes
 * true only in password mode while the password is not set to visible.
 */
@Composable
private fun passwordVisualTransformation(isHidden: Boolean = false): VisualTransformation {
    return if (isHidden) PasswordVisualTransformation() else VisualTransformation.None
}
