/*
 * Builds one fixed material3 Typography from fifteen default-font text styles and hands it out
 * through a getter, which JetGZoneCloneTheme passes to MaterialTheme. The styles go to the
 * Typography constructor by position, so each style's place in the list decides its role, from
 * displayLarge down to labelSmall. Reordering or dropping one shifts sizes and weights onto other
 * roles without any compile error.
 */
package com.talleren.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Fifteen styles in five groups of three, with sizes falling within each group. The first two
 * groups use W700, and after that the groups alternate between W900 and W700.
 */
private val CustomTypography: Typography = Typography(
    TextStyle(fontSize = 57.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 45.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 36.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 32.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 28.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 22.sp, fontWeight = FontWeight.W900, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W900, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W900, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W700, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W900, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W900, fontFamily = FontFamily.Default),
    TextStyle(fontSize = 11.sp, fontWeight = FontWeight.W900, fontFamily = FontFamily.Default)
)

/**
 * Returns the same private instance on every call, so each theme recomposition reuses one
 * Typography instead of building fifteen new styles; labelSmall, for example, always resolves to
 * the last style, 11 sp at W900.
 */
fun getCustomTypography(): Typography = CustomTypography
