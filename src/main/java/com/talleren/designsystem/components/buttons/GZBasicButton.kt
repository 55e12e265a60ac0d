/*
 * Draws a fixed 260 by 38 dp pill-shaped button with centred text. Its fill, border and text
 * colour all depend on enabled. When enabled, it uses the gradient lists from the shared button
 * colour file and white text. When disabled, it uses the flat disabled list and a muted text
 * colour. The primary parameter is not read in this body.
 */
package com.talleren.designsystem.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.Color_C8C2CD
import com.talleren.designsystem.utils.basicButtonTextStyle
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun GZBasicButton(
  modifier: Modifier = Modifier,
  text: String = "Confirm Use",
  textStyle: TextStyle = basicButtonTextStyle,
  enabled: Boolean = true,
  primary: Boolean = true,
  onClick: () -> Unit = {}
) {
  // The disabled list holds the same colour twice, so its linear gradient renders as a solid fill.
  val background =
    if (enabled) buttonEnableGradientColor else buttonDisabledColor
  val borderColor = if (enabled) buttonBorderGradientColor else buttonDisabledColor
  // Clip comes before background and clickable, so the fill and the touch ripple both keep the 50%
  // pill shape. clickable(enabled = enabled) drops taps while disabled.
  val buttonModifier = modifier
    .width(260.dp)
    .height(38.dp)
    .clip(RoundedCornerShape(50))
    .background(brush = Brush.linearGradient(colors = background))
    .border(1.dp, brush = Brush.linearGradient(colors = borderColor), RoundedCornerShape(50))
    .clickable(enabled = enabled) { onClick() }
  Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
    val textColor = if (enabled) Color.White else Color_C8C2CD
    // copy replaces any colour the caller put in textStyle with the enabled-dependent colour.
    GZWordCommonText(
      text = text, fontFamily = openSansBoldFont, style = textStyle.copy(color = textColor)
    )
  }
}
