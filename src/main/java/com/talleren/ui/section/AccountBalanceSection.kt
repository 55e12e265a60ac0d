/*
 * Draws one tappable balance bar: a dark rounded row with a border, holding a glowing header icon,
 * a plus icon, the label and formatted amount, and a card icon. A tap anywhere in the row calls
 * onClick. The amount text takes whatever width the fixed-size icons leave, and its font shrinks
 * between 14 and 10 to fit.
 */
package com.talleren.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_232228
import com.talleren.designsystem.Color_3D3A46
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.toFormattedNumber
import com.talleren.ui.R

// ==========================
// Account Balance Section
// ==========================

@Composable
fun AccountBalanceSection(
    modifier: Modifier = Modifier,
    label: String = "₱",
    amount: String = "0.00",
    onClick: () -> Unit = {}
) {
    // Background is set before border, so the 1 dp border draws over the filled shape. Clickable
    // comes after the vertical padding, so the touch area and ripple cover only the 38 dp bar, not
    // the 8 dp margins above and below.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .height(38.dp)
            .background(
                color = Color_232228,
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp, // border width
                color = Color_3D3A46, // border color
                shape = RoundedCornerShape(10.dp)
            )
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Header icon on top of a glowing square
        Box(
            modifier = Modifier
                .padding(horizontal = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            // This empty 30 dp box exists only to cast its shadow, with the same color for ambient
            // and spot. It is declared before the icon, so the Box stacks it underneath. The
            // centred 28 dp icon then leaves (30 - 28) / 2 = 1 dp of glow edge on each side.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(8.dp),
                        ambientColor = Color(0xFFFA8F37),
                        spotColor = Color(0xFFFA8F37)
                    )
            )
            // The header icon is drawn second, so it sits on top of the shadow box.
            IconImage(
                icon = R.drawable.im_balance_header,
                size = 28.dp
            )
        }
        // The plus icon has no click handler of its own, so a tap on it runs the row's onClick
        // like any other part of the bar.
        IconImage(
            icon = R.drawable.ic_plus_button,
            modifier = Modifier.size(width = 20.dp, height = 16.dp),
            size = 20.dp
        )

        // Balance amount text
        ScalableText(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            text = "$label ${amount.toFormattedNumber()}",
            fontFamily = arialBoldFont,
            minFontSize = 10f,
            maxFontSize = 14f,
            textStyle = TextStyle(
                color = Color.White,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp
            )
        )
        // The card icon is fixed at 28 dp. Because the amount text uses weight(1f), it gets only
        // the width left after this icon, the two leading icons and the paddings.
        IconImage(
            icon = R.drawable.bank_card_2_line,
            size = 28.dp
        )
    }
}
