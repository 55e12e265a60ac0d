/*
 * Draws a dark bar 50 dp high across the full width, with a tinted icon at the start and white
 * bold title text. A Box stacks both children independently. The icon Row sits at the center-left
 * and the text sits at the exact center, so the title stays centered on the bar whatever the
 * icon's width.
 */
package com.talleren.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.customRippleClick
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun CustomTopVerifyBar(
    text: String = "",
    @DrawableRes icon: Int = R.drawable.arrow_back_ios,
    onClick: () -> Unit = {}
) {
    // The background comes before the padding in the chain, so the color fills the whole width
    // while the children are inset by 16 dp on each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color_312F36,
                shape = RectangleShape
            )
            .height(50.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row wraps its content, so only the icon's bounds take the ripple and onClick, not
        // the title. The icon is 22 dp square, and the two paddings inside it shrink its drawing
        // area to 22 − 2·(2+4) = 10 dp wide and 22 − 2·4 = 14 dp tall.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart)
                .customRippleClick(Color.White, onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow is turned around to point forward
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .rotate(180f)
                    .size(22.dp)
                    .padding(horizontal = 2.dp)
                    .padding(4.dp),
                tint = Color_B9B3C8
            )
        }
        // Center alignment is measured inside the Box's padded area, not against the icon.
        GZWordCommonText(
            text = text,
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun TopBarMorePreview() {
    // Renders CustomTopBar with all default arguments.
    CustomTopBar()
}
