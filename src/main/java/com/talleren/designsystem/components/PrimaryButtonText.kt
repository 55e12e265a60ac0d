package com.talleren.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.utils.openSansBoldFont

/** Labels the button composables of Buttons.kt show by default. */
const val ALL = "ALL"

const val JOIN_NOW = "JOIN NOW"

/**
 * The label inside the primary buttons: one line of white bold text, centred.
 */
@Composable
fun PrimaryButtonText(title: String, fontSize: TextUnit = 16.sp) {
    GZWordText(
        text = title,
        fontSize = fontSize,
        color = Color.White,
        textAlign = TextAlign.Center,
        fontFamily = openSansBoldFont,
        maxLines = 1,
    )
}
