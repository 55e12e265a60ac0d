/*
 * Draws a rewards card: a white title sits above a 50dp-tall image, and two clickable reward
 * columns are laid over that image. BiggestWinningCard formats the bonus and wager amounts with
 * formatMoney and passes each resulting AnnotatedString to RewardWithLabel. RewardWithLabel shows
 * a yellow italic currency sign and the amount, with a white label below them. The card holds no
 * state of its own, and taps are forwarded to the two callbacks the caller supplies.
 */
package com.talleren.ui.section.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.formatMoney
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Biggest Winning 卡片
 * 纯 UI，金额与回调由外部传入
 */
@Composable
fun BiggestWinningCard(
    modifier: Modifier = Modifier,
    bonusAmount: Double = 888.0,
    wagerAmount: Double = 251.0,
    onBonusClick: () -> Unit = {},
    onWagerClick: () -> Unit = {},
) {
    // fillMaxWidth is chained after the caller's modifier, so the column fills whatever width the
    // caller's modifiers allow; Center only has an effect when the caller gives the column extra
    // height.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // GameZone Rewards 标题
        GZWordCommonText(
            text = "GameZone Rewards",
            fontFamily = openSansBoldFont,
            color = Color.White,
            style = TextStyle(fontSize = 12.sp)
        )
        // Fixed 8dp gap between the title and the image block.
        Spacer(modifier = Modifier.height(8.dp))
        // 图片在下层，奖励行叠放在其上
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The Image is declared first, so it is drawn beneath the Row. The Box takes the
            // height of its taller child, so if the reward text grows past 50dp the image keeps
            // its 50dp height and is centred behind the text. FillBounds stretches the image to
            // that height and the full width without keeping its aspect ratio.
            Image(
                painter = painterResource(id = 2131230963),
                contentDescription = null,
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )

            // 两列：Bonus Credits、Wager Rewards，本身无背景
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both columns have weight 1f, so they split the width left after the 8dp spacer
                // equally. clickable comes before the padding that RewardWithLabel adds, so the
                // 20dp inset is also part of the tap area.
                RewardWithLabel(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onBonusClick() },
                    amount = bonusAmount.formatMoney(),
                    label = "Bonus Credits"
                )
                // The gap between the two columns is outside both tap areas.
                Spacer(modifier = Modifier.width(8.dp))
                RewardWithLabel(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onWagerClick() },
                    amount = wagerAmount.formatMoney(),
                    label = "Wager Rewards"
                )
            }
        }
    }
}

// 单个奖励展示：金额 + 标签
@Composable
fun RewardWithLabel(
    modifier: Modifier = Modifier,
    amount: AnnotatedString = 0.0.formatMoney(),
    label: String = "description"
) {
    // The start padding is appended after the caller's modifier, so it lies inside any size or
    // click area the caller has already set.
    Column(
        modifier = modifier.padding(start = 20.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The currency sign is a separate text because the amount arrives as an
            // AnnotatedString; it shares the amount's colour and italic style so the two read as
            // one value.
            GZWordCommonText(
                text = "₱ ",
                fontFamily = openSansBoldFont,
                color = Color(0xFFFFDF5F),
                style = TextStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
            )
            // The colour is set through the style here, while the sign above sets it through the
            // color parameter.
            GZWordCommonText(
                annotatedText = amount,
                fontFamily = arialBoldFont,
                style = TextStyle(color = Color(0xFFFFDF5F), fontStyle = FontStyle.Italic)
            )
        }
        // The label sits under the amount row, and both share the column's 20dp start inset.
        GZWordCommonText(
            text = label,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 12.sp)
        )
    }
}
