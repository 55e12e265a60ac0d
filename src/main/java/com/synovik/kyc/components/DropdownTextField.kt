/*
 * Renders a labeled selection field whose value can only be picked from a dropdown list of
 * strings, never typed. The caller owns the value: this composable shows `value` and reports a
 * picked entry through onValueChange, so the caller must pass the new string back in for the
 * display to change. The only local state is whether the menu is open. Tapping the arrow icon
 * opens it, and dismissing the menu or picking an item closes it.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.TextFieldContainerColor
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.GZWordCommonText

/**
 * Nothing here stores the chosen string. If the caller ignores onValueChange, the field keeps
 * showing the old text after a pick. With the defaults it is a required field offering two
 * entries.
 */
@Composable
fun DropdownTextField(
    modifier: Modifier = Modifier,
    title: String = "Title",
    required: Boolean = true,
    isError: Boolean = false,
    placeHolder: String = "Place holder",
    value: String = "",
    dropdownList: List<String> = listOf("Male", "Female"),
    onValueChange: (String) -> Unit
) {
    // remember keeps this open/closed flag across recompositions at this call site. The flag
    // starts false again whenever the composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    // This Spacer is emitted as a sibling before the Box, not inside it, so the 10dp gap lands in
    // the caller's layout. In a Column parent it shows as space above the field, while in a Box
    // parent it overlaps the field instead.
    Spacer(modifier = Modifier.height(10.dp))

    // Modifier order decides the look. The caller's modifier applies first, then shadow with clip
    // = true clips the following background to the 8dp rounded shape. The border is drawn over
    // that, and padding then insets the content 4dp inside the border.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(8.dp),
                clip = true,
                ambientColor = Color.DarkGray,
                spotColor = Color.DarkGray
            )
            .background(TextFieldContainerColor)
            .border(BorderStroke(0.01.dp, Color_403C48), RoundedCornerShape(10.dp))
            .padding(4.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The extra 4dp appears only once a value is shown. While value is "", the field sits
            // 4dp higher, so the box grows by 4dp when the first item is picked.
            if (value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Read-only: the value only changes through the dropdown menu.
            TextField(
                value = value,
                onValueChange = { },
                placeholder = {
                    GZWordCommonText(
                        text = placeHolder, style = TextStyle(
                            color = Color_6B6676,
                            fontSize = 16.sp,
                        )
                    )
                },
                label = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // When required is true, a red asterisk is placed before the title in the
                        // same row. With the defaults the label reads as "*Title".
                        if (required) {
                            GZWordCommonText(
                                text = "*",
                                color = Color.Red,
                                style = TextStyle(fontSize = 12.sp)
                            )
                        }
                        GZWordCommonText(
                            text = title,
                            style = TextStyle(
                                color = GrayText,
                                fontSize = 12.sp
                            )
                        )
                    }
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = "Select Gender",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { expanded = true },
                        tint = Color_6B6676
                    )

                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }) {
                        // Each string becomes one menu item, in list order. Picking an item
                        // forwards that exact string and then closes the menu. An empty list still
                        // opens, but shows an empty menu. Duplicate strings produce separate items
                        // that send the same value.
                        dropdownList.forEach { data ->
                            DropdownMenuItem(text = {
                                GZWordCommonText(
                                    text = data,
                                    style = TextStyle(color = Color.White),
                                )
                            }, onClick = {
                                onValueChange.invoke(data)
                                expanded = false
                            })
                        }
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                shape = RoundedCornerShape(12.dp),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                readOnly = true,
                visualTransformation = VisualTransformation.None
            )
        }
    }
}
