/*
 * Draws a row of small pill-shaped dots for a paged banner, one per item, with the dot at index
 * selected drawn wider and filled with a gradient. If count is zero or negative, repeat runs no
 * times and the Row is empty. If selected is outside 0 until count, every dot is drawn gray. For
 * example, count 3 with selected 1 gives widths 8, 16 and 8 dp plus two 4 dp gaps, so the row is
 * 40 dp wide.
 */
package com.talleren.designsystem.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DotsIndicator(
  count: Int,
  selected: Int,
  modifier: Modifier = Modifier,
  spacing: Dp = 4.dp
) {
  // The colours run left to right across the selected dot only.
  val gradientColor = listOf(Color(0xFFFFD67D), Color(0xFFFF821B))
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(spacing),
    verticalAlignment = Alignment.CenterVertically
  ) {
    repeat(count) { i ->
      // The selected dot is drawn wider than the others
      val modifier = Modifier
        .size(width = if (i == selected) 16.dp else 8.dp, height = 4.dp)
        .then(
          if (i == selected) Modifier.background(
            brush = Brush.horizontalGradient(colors = gradientColor),
            shape = RoundedCornerShape(10)
          )
          else Modifier.background(color = Color(0xFF39373D), shape = RoundedCornerShape(10))
        )
      Box(modifier = modifier)
    }
  }
}
