/*
 * Draws a single-line labelled text input inside a shadowed, bordered, rounded box for a form
 * screen. The field keeps no state of its own: it shows the `text` it is given and passes each
 * edit to `onValueChange`, so the caller must store the new value and pass it back in for typing
 * to appear. With default arguments the field is disabled and opens a numeric keyboard, so callers
 * must set `enabled = true` for any input. The label shows `title`, with a red asterisk before it
 * when `required` is true.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.TextFieldContainerColor
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun InformationTextField(
    modifier: Modifier = Modifier,
    title: String = "title",
    enabled: Boolean = false,
    required: Boolean = false,
    placeHolder: String = "Place Holder",
    text: String = "",
    type: KeyboardType = KeyboardType.Number,
    onValueChange: (String) -> Unit = {}
) {
    // The spacer sits beside the Box rather than inside it, so the caller's `modifier` does not
    // affect it; in a parent Column it leaves a 10 dp gap above the box.
    Spacer(modifier = Modifier.height(10.dp))
    // Modifier order matters here: `shadow` with `clip = true` clips all later drawing, including
    // the background, to the 8 dp rounded shape. The padding comes last, so it insets the text
    // field by 4 dp inside the border.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(8.dp),
                clip = true,
                ambientColor = Color.DarkGray,
                spotColor = Color.DarkGray,
            )
            .background(TextFieldContainerColor)
            .border(BorderStroke(0.01.dp, Color_403C48), RoundedCornerShape(10.dp))
            .padding(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 4 dp gap appears only once the text has a non-whitespace character, so "  " adds
            // no gap. The box therefore grows slightly when the first real character is typed.
            if (text.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
            }
            // Each raw edit is forwarded unchanged. `keyboardType` only chooses which keyboard is
            // shown and does not restrict the characters that can reach `onValueChange`. The
            // placeholder is styled fully transparent, so it takes up space but shows nothing.
            OutlinedTextField(
                value = text,
                onValueChange = { onValueChange(it) },
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                ),
                label = {
                    if (required) {
                        // The Row keeps the asterisk and the title on one line, centred vertically
                        // against each other.
                        Row(verticalAlignment = Alignment.CenterVertically){
                            GZWordCommonText(
                                text = "*",
                                color = Color.Red,
                                style = TextStyle(fontSize = 16.sp),
                            )
                            GZWordCommonText(
                                text = title,
                                style = TextStyle(color = GrayText, fontSize = 16.sp),
                            )
                        }
                    } else {
                        // A field that is not required shows the title alone, styled the same as
                        // in the required branch.
                        GZWordCommonText(
                            text = title,
                            style = TextStyle(color = GrayText, fontSize = 16.sp),
                        )
                    }
                },
                placeholder = {
                    GZWordCommonText(
                        text = placeHolder,
                        style = TextStyle(color = Color.Transparent, fontSize = 16.sp),
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = type),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                enabled = enabled,
                colors =TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
            )
        }
    }

}
