/*
 * Draws a full-width 50dp dark bar with a tappable rounded arrow button at the start and a bold
 * white title in the space left after it. The caller's onClick runs only when the arrow box is
 * tapped, and the title text is the only other input.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.customRippleClick
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.LightGray
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun CustomTopBar(title: String = "", onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color_312F36, RectangleShape)
            .height(50.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before the ripple and the LightGray background, so both are cut to rounded
        // corners whose radius is 5 percent of the box size, not a dp value. Inside, the icon's
        // 22dp size is set before its paddings, so the drawn arrow area is 22 − 2·2 − 2·4 = 10dp
        // wide and 22 − 2·4 = 14dp tall.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(5))
                .customRippleClick(Color.White) { onClick() }
                .background(LightGray, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The back arrow is rotated so that it points forward.
            Icon(
                painter = painterResource(R.drawable.arrow_back_ios),
                contentDescription = "",
                modifier = Modifier
                    .rotate(180f)
                    .size(22.dp)
                    .padding(horizontal = 2.dp)
                    .padding(4.dp),
                tint = Color_B9B3C8
            )
        }
        // The two spacers have equal weights, so they split the width left after the arrow box.
        // The title is therefore centred between the box's right edge and the row's end, not
        // across the whole bar.
        Spacer(modifier = Modifier.weight(1f))

        GZWordCommonText(
            text = title,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Preview(showBackground = true, )
@Composable
private fun TopBarMorePreview() {
    // Renders the bar with its defaults: an empty title and a click that does nothing.
    CustomTopBar()
}
