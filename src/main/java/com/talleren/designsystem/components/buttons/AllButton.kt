/*
 * Shows a fixed-size, rounded "All" chip: a text label followed by a small arrow icon, centred in
 * a clickable Row. The caller's modifier comes first in the chain, so the fixed 54 by 26 dp size
 * and the background are added after it. The fontFamily parameter goes only into the label's
 * TextStyle.
 */
package com.talleren.designsystem.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont

@Composable
fun AllButton(
  modifier: Modifier = Modifier,
  fontFamily: FontFamily = openSansRegularFont,
  onClick: () -> Unit = {}
) {
  Row(
    modifier = modifier
      .size(width = 54.dp, height = 26.dp)
      .clickable { onClick() }
      .background(Color(0xFF474451), RoundedCornerShape(20)),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    GZWordCommonText(
      text = "All",
      style = TextStyle(color = Color(0xFFD5D2E1), fontSize = 12.sp, fontFamily = fontFamily)
    )
    // Padding comes after size, so the 4 dp start gap is taken from inside the 10 dp icon box and
    // does not widen it.
    Icon(painter = painterResource(id = R.drawable.ic_arrow),
      contentDescription = null,
      modifier = Modifier.size(10.dp).padding(start = 4.dp)
    )
  }
}
