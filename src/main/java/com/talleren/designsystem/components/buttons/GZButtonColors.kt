/*
 * Holds the two-stop colour lists that GZBasicButton passes to Brush.linearGradient for its fill
 * and border.
 */
package com.talleren.designsystem.components.buttons

import androidx.compose.ui.graphics.Color
import com.talleren.designsystem.Color_4B464F

val buttonDisabledColor: List<Color> = listOf(Color_4B464F, Color_4B464F)

val buttonEnableGradientColor: List<Color> = listOf(Color(0xFFFDB756), Color(0xFFF78336))

val buttonBorderGradientColor: List<Color> = listOf(Color(0xFFFFE283), Color(0xFFFEA64D))
