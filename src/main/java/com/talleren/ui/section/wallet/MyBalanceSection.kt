/*
 * Draws a wallet balance banner: a stretched background image with a text column layered on top.
 * The column holds a title, the balance with its refresh control, and a clickable transaction link
 * with a small icon. Callers supply the balance and two callbacks. The refresh callback is passed
 * to AccountBalanceWithRefresh, and the transaction callback fires only on taps of the
 * "Transaction" text, not the icon.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_D6BC9A
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.R.drawable as BaseDrawables
import com.talleren.ui.section.account.AccountBalanceWithRefresh

@Composable
fun MyBalanceWallet(
    currency: String = "₱",
    balance: Double = 0.0,
    onRefresh: () -> Unit = {},
    onTransactionClick: () -> Unit = {}
) {
    // The Box may take at most 15 percent of the parent's maximum height, while the image and the
    // column each fix their own height at 102dp, so the two stack as an overlay.
    Box(
        modifier = Modifier.fillMaxHeight(0.15f),
    ) {
        // FillBounds stretches the background to exactly 102dp by full width regardless of aspect
        // ratio; a null contentDescription makes accessibility services skip it.
        Image(
            painter = painterResource(BaseDrawables.balance_bg),
            contentDescription = null,
            modifier = Modifier
                .height(102.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        // Using the image's 102dp height keeps the text column aligned over it.
        Column(
            modifier = Modifier
                .height(102.dp)
                .padding(start = 30.dp, top = 13.dp, end = 30.dp)
        ) {
            GZWordCommonText(
                "My Balance",
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = Color_D6BC9A,
                    fontSize = 14.sp,
                    lineHeight = 19.sp
                ),
                modifier = Modifier.height(19.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the balance all the width left after the Transaction text and
                // icon are measured, which pushes those two to the row's right end.
                AccountBalanceWithRefresh(
                    contentModifier = Modifier.weight(1f),
                    balance = balance,
                    onRefresh = onRefresh
                )
                GZWordCommonText(
                    "Transaction",
                    style = TextStyle(
                        color = Color_D6BC9A,
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    ),
                    modifier = Modifier.clickable { onTransactionClick() }
                )
                IconImage(
                    icon = BaseDrawables.icon_positive,
                    size = 6.dp,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
    }
}
