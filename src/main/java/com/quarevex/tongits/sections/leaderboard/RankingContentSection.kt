/*
 * Renders one leaderboard row from a ranking bean. The left block holds the position, avatar and
 * login name, the middle block holds the score with a peso sign, and the right block holds the
 * award amount beside a peso icon. Each block has weight 1, so the three share the row width
 * equally. A private formatter shortens large scores to thousands or millions with two decimals. A
 * blank award amount is replaced with "0" in the bean before layout.
 */
package com.quarevex.tongits.sections.leaderboard

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.tongits.R
import com.talleren.data.model.response.RankingListBean
import com.talleren.designsystem.Color_ADA7B7
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.arialFont

@Composable
public fun RankingContent(
    index: Int = 0,
    rankingListBean: RankingListBean = RankingListBean(),
) {
    // Blank award amounts are shown as "0"
    if (TextUtils.isEmpty(rankingListBean.awardAmount) || rankingListBean.awardAmount.trim() == "") {
        // This changes the caller's bean itself, so the "0" stays on that object after the call
        // returns.
        rankingListBean.awardAmount = "0"
    }
    Row(
        modifier = Modifier.fillMaxWidth().height(36.dp)
            .background(Color(0xFF2F2C34)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For indices below 10, this "0" is painted in the row's background color. It takes up
            // a digit's width without being visible, so index 3 shows as a hidden "0" followed by
            // "3".
            GZWordCommonText(
                text = if (index < 10) "0" else "",
                style = TextStyle(
                    color = Color(0xFF2F2C34),
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(start = 8.dp)
            )
            GZWordCommonText(
                text = if (index < 10) "$index" else "$index",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp
                )
            )
            // Padding comes before clip, so the 34 by 24 dp box leaves 24 by 24 dp for the image.
            // The 12 dp corner radius turns that square into a circle.
            FrescoImage(
                url = rankingListBean.avatarUrl,
                modifier = Modifier.width(34.dp).height(24.dp).padding(start = 5.dp, end = 5.dp)
                    .clip(
                        RoundedCornerShape(12.dp)
                    )
            )
            GZWordCommonText(
                text = rankingListBean.loginName,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.Center

        ) {
            // The score is converted to Double before it is shortened, so a score of 2500 prints
            // as "₱ 2.50K".
            GZWordCommonText(
                text = "₱ ${rankingListBean.score.toDouble().formatToShortScale()}",
                style = TextStyle(
                    color = Color_ADA7B7,
                    fontSize = 11.sp
                )
            )
        }
        Row(
            modifier = Modifier.weight(1f).padding(end = 27.dp),
            horizontalArrangement = Arrangement.End

        ) {
            Image(
                painter = painterResource(R.mipmap.ic_ranking_peso),
                contentDescription = null,
                modifier = Modifier.size(18.dp)

            )

            GZWordCommonText(
                text = rankingListBean.awardAmount,
                style = TextStyle(
                    color = Color(0xFFFFDF5F),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.End
                ),
                fontFamily = arialFont,
                modifier = Modifier.padding(vertical = 2.dp)
            )
        }
    }

}

/**
 * Values of at least one million are divided by 1,000,000 and values of at least one thousand by
 * 1,000. Each is printed with two decimals and an M or K suffix. For example, 1,234,567.0 gives
 * "1.23M", 1500.0 gives "1.50K" and 999.0 gives "999.0". String.format uses the default locale, so
 * the decimal separator can vary.
 */
private fun Double.formatToShortScale(): String {
    return when {
        this >= 1_000_000 -> String.format("%.2fM", this / 1_000_000)

        this >= 1_000 -> String.format("%.2fK", this / 1_000)

        else -> this.toString()
    }
}
