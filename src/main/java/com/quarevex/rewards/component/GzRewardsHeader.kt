/*
 * Draws a one-row header for the rewards screen. A bold white title sits on the left, and an
 * optional voucher-redeem pill and a "History" link are pushed to the right edge. The composable
 * holds no state of its own: it reads the visibility flag and passes taps to the caller's two
 * callbacks. With the defaults it shows only the title and History, and taps do nothing.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.rewards.R
import com.talleren.data.api.AppBizEnvi
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.TextWithIcon
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun GzRewardsHeader(
    showVoucherRedeem: Boolean = false,
    onVoucherRedeemClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {}
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
    ) {
        GZWordCommonText(
            text = "GameZone Rewards",
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp
            ),
            fontFamily = openSansBoldFont
        )
        // The weight takes all leftover width, so everything after it sits at the end of the row;
        // without it the pill and History would follow the title directly.
        Spacer(modifier = Modifier.weight(1f))
        // When the flag is false the pill is left out entirely, but the 10.dp spacer below still
        // separates the title area from History.
        if (showVoucherRedeem) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .background(
                        Color(0xFF474451),
                        RoundedCornerShape(20.dp)
                    )
                    .padding(end = 2.dp)
            ) {
                // Because clickable comes after padding, the tap area is only the icon and text
                // inside this padding, not the whole gray pill.
                Row(
                    modifier = Modifier
                        .padding(start = 2.dp, top = 5.dp, end = 1.dp, bottom = 5.dp)
                        .clickable { onVoucherRedeemClick() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image URL is built from AppBizEnvi.baseURL during composition, so it
                    // follows whatever base URL that object holds.
                    FrescoImage(
                        url = "${AppBizEnvi.baseURL}/assets/voucher-BjWN-kNV.png",
                        modifier = Modifier
                            .size(20.dp)
                    )

                    GZWordCommonText(
                        text = "Voucher Redeem", style =
                        TextStyle(
                            color = Color(0xFFFEAA49),
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // This shows only an end arrow with zero spacing, and the clickable covers both the text
        // and the icon.
        TextWithIcon(
            text = "History",
            style = TextStyle(
                color = Color(0xFFA59FB3),
                fontSize = 12.sp,
            ),
            iconRes = R.drawable.ic_arrow_right_gray,
            iconSize = 12f,
            iconSpacing = 0f,
            showStartIcon = false,
            showEndIcon = true,
            modifier = Modifier.clickable { onHistoryClick() }
        )
    }
}
