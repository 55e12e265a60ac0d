/*
 * Builds single-font Compose FontFamily values from bundled font resources and converts a
 * FontFamily into an Android Typeface. Each family holds exactly one Font declared at normal
 * weight and normal style, so the bold resource files are also registered as Normal weight.
 * toTypeface creates a fresh font family resolver on every call and returns the typeface that
 * resolver reports.
 */
package com.talleren.designsystem.utils

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.font.resolveAsTypeface
import com.talleren.designsystem.R

val arialFont = fontToFontFamily(R.font.arial)

val arialBoldFont = fontToFontFamily(R.font.arial_bold)

val openSansRegularFont =
    fontToFontFamily(R.font.open_sans_regular)

val openSansBoldFont = fontToFontFamily(R.font.open_sans_bold)

fun fontToFontFamily(
    resId: Int,
    loadingStrategy: FontLoadingStrategy = FontLoadingStrategy.OptionalLocal,
) = FontFamily(
    Font(
        resId = resId,
        weight = FontWeight.Normal,
        style = FontStyle.Normal,
        loadingStrategy = loadingStrategy,
    ),
)

fun FontFamily.toTypeface(context: Context): Typeface = createFontFamilyResolver(context).resolveAsTypeface(this).value
