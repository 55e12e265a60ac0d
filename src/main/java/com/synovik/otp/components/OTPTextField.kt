/*
 * Draws a single-line numeric input inside a rounded 44dp box, with a leading icon, a placeholder
 * and optional trailing content. The border becomes a gradient while focused. The field is fully
 * controlled: text, selection and focus all come from the caller, and every edit or focus change
 * goes back through callbacks instead of being stored here. Edits pass through onTextValueChanged,
 * which drops any text over six characters. Focus changes pass through onFocusStateChanged, which
 * can prefill an empty field before reporting the new focus state.
 */
package com.synovik.otp.components

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * Value and selection are rebuilt into a TextFieldValue on every recomposition, so the caller must
 * feed back what onValueChange and onSelectionChanged report, or the text and cursor will not
 * move. enabled only controls whether BasicTextField accepts input, while prefillOnFocus alone
 * decides the prefill on focus.
 */
@Composable
fun OTPTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    iconRes: Int,
    innerContent : @Composable (() -> Unit)? = null,
    focused: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    selection: TextRange = TextRange(0, 0),
    onSelectionChanged: (TextRange) -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
    prefillOnFocus: Boolean = false,
    enabled: Boolean = true,
) {
    // Used only for the focused border, and rebuilt on each recomposition.
    val brush = Brush.horizontalGradient(
        listOf(Color(0xFFFEA64D), Color(0xFFFFE283))
    )

    // The border follows the caller's focused flag, not the field's own focus state, so it changes
    // only after onFocusChanged has been fed back as a new focused value.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .height(44.dp)
            .then(
                if (focused) {
                    Modifier.border(1.dp, brush, RoundedCornerShape(10.dp))
                } else {
                    Modifier.border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconImage(iconRes, 24.dp)
            // A rejected edit makes no callback, so the field keeps showing the last accepted
            // value and selection. Focus events go to onFocusStateChanged with prefillOnFocus
            // passed in as its enabled argument.
            BasicTextField(
                value = TextFieldValue(text = value, selection = selection),
                onValueChange = { newValue ->
                    onTextValueChanged(
                        value,
                        onValueChange,
                        onSelectionChanged,
                        newValue
                    )
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp)
                    .onFocusChanged { state ->
                        onFocusStateChanged(
                            value = value,
                            enabled = prefillOnFocus,
                            onValueChange = onValueChange,
                            onSelectionChanged = onSelectionChanged,
                            onFocusChanged = onFocusChanged,
                            state = state
                        )
                    }
                    .focusRequester(focusRequester),
                enabled = enabled,
                textStyle = TextStyle(
                    color = Color.White,
                    fontWeight = FontWeight(600),
                    fontFamily = openSansRegularFont,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true,
                cursorBrush = SolidColor(Color_6B6676),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // TextUtils.isEmpty is true for an empty string, so the placeholder shows
                        // only while the caller's value has no characters.
                        if (TextUtils.isEmpty(value)) {
                            GZWordCommonText(
                                placeholder,
                                style = TextStyle(
                                    color = Color_6B6676,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                        // Drawn after the placeholder so the cursor and any typed text sit on top
                        // of it.
                        innerTextField()
                    }
                },
            )
            // Placed after the weighted text field, so it keeps its own width and the text field
            // takes the remaining space.
            innerContent?.invoke()
        }
    }
}

/**
 * Forwards an edit only if the new text has at most six characters. For example, typing a seventh
 * digit into "123456" reports nothing, so the caller's value stays "123456". Deletions and
 * same-length edits are forwarded with the reported selection.
 */
private fun onTextValueChanged(
    value: String,
    onValueChange: (String) -> Unit,
    onSelectionChanged: (TextRange) -> Unit,
    newValue: TextFieldValue,
) {
    val oldLength = value.count()
    var newSelection = newValue.selection
    // Growth is judged by length only. Whenever the text gets longer, the reported cursor is
    // passed on as it is. For example, "12" becoming "123" with the cursor reported at 3 is
    // passed on as 3.
    if (newValue.text.count() > oldLength) {
        // Adding a character
        newSelection = TextRange(
            start = newSelection.start,
            end = newSelection.end
        )
    }
    // Input longer than 6 characters is ignored
    if (newValue.text.count() <= 6) {
        // The text is reported before the selection, so the caller receives the new text first.
        onValueChange(newValue.text)
        onSelectionChanged(newSelection)
    }
}

/**
 * Runs on each focus event. When the field gains focus with an empty value and enabled true, it
 * reports the text "09" with the cursor at 2, after both characters. The focus flag is then
 * reported in every case, including loss of focus.
 */
private fun onFocusStateChanged(
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onSelectionChanged: (TextRange) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    state: FocusState
) {
    if (state.isFocused) {
        // Prefill an empty field when it gains focus
        if (value.isEmpty() && enabled) {
            val phoneTextValue = "09"
            onValueChange(phoneTextValue)
            onSelectionChanged(TextRange(start = 2, end = 2))
        }
    }
    onFocusChanged(state.isFocused)
}
