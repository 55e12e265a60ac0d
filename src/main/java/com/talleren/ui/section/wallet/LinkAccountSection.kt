/*
 * Draws a tappable placeholder card that asks the user to link a payment account of the given
 * type. The label comes from accountType, with "gcash" in any letter case turned into "Gcash
 * Account". The card's height scales with the screen width, so it keeps the same shape on every
 * device. A tap anywhere inside the padded card calls onClick.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_4F4958
import com.talleren.designsystem.Color_BCB8C5
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.ui.R
import com.talleren.ui.component.drawDashedBorder

@Composable
fun LinkAccountSection(
    accountType: String = "Bank Account",
    onClick: () -> Unit = {}
) {
    // 如果传入的是 gcash，确保显示为 "Gcash Account"
    val displayType = if (accountType.equals("gcash", ignoreCase = true)) "Gcash Account" else accountType
    // The width is read from the current configuration, so the height is recomputed after a
    // configuration change. On a 360 dp screen the card is (360 − 24) × 0.2044199 ≈ 68.7 dp tall.
    // The padding comes before the background, clickable and dashed border in the chain, so the 12
    // dp side margins stay unfilled and do not respond to taps.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // 高度按屏幕宽度（减去左右边距）等比计算
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(((screenWidth - 24) * 0.2044199f).dp)
            .padding(horizontal = 12.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color_4F4958.copy(alpha = 0.5f), Color_3B3741.copy(alpha = 0.5f)),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
            )
            .clickable { onClick() }
            .drawDashedBorder(
                color = Color_BCB8C5,
                width = 1.dp,
                dashLenght = 5.dp,
                gabLenth = 5.dp,
                phase = 10.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconImage(
            icon = R.drawable.ic_add_account,
            size = 16.dp
        )
        // With displayType resolved above, "gcash" gives "Link A Gcash Account" and the default
        // gives "Link A Bank Account". The 8 dp start padding sets the text apart from the 16 dp
        // icon.
        GZWordCommonText(
            "Link A $displayType",
            style = TextStyle(color = Color_BCB8C5, fontSize = 16.sp, fontWeight = FontWeight.Medium),
            modifier = Modifier.padding(start = 8.dp)
        )
    }

}
