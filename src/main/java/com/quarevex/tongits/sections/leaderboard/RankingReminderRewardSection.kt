/*
 * Draws a 27 dp strip with rounded top corners. The left half shows the rank above the bean's
 * rank, the word Rewards, a peso icon and the last award amount. The right half states how many
 * points separate the bean's score from that same rank. The halves split the width 1 to 1.4. The
 * difference score is shortened by a private copy of the short-scale formatter, and an empty last
 * award amount is set to "0" in the bean before drawing.
 */
package com.quarevex.tongits.sections.leaderboard

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.tongits.R
import com.talleren.data.model.response.MyRankBean
import com.talleren.designsystem.Color_ADA7B7
import com.talleren.designsystem.components.GZWordCommonText

@Composable
public fun RankingRewardReminder(
    modifier: Modifier = Modifier,
    myRankBean: MyRankBean = MyRankBean(),
) {
    // TextUtils.isEmpty is true only for null or zero length, so an amount made only of whitespace
    // is shown unchanged.
    if (TextUtils.isEmpty(myRankBean.lastAwardAmount)) {
        // This writes into the passed bean, so the caller's object keeps "0" after this call.
        myRankBean.lastAwardAmount = "0"
    }
    Row(
        modifier = modifier.fillMaxWidth().height(27.dp)
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)).background(
                Color(0xFF383741)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the rank one above the bean's rank, so rank 5 renders as "No.4".
            GZWordCommonText(
                text = "No.${myRankBean.rank - 1}",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 11.sp
                ),
                modifier = Modifier.padding(start = 11.dp)
            )
            GZWordCommonText(
                text = " Rewards ",
                style = TextStyle(
                    color = Color_ADA7B7,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            )
            GZWordCommonText(
                text = "+",
                style = TextStyle(
                    color = Color_ADA7B7,
                    fontSize = 10.sp,
                    fontStyle = FontStyle.Italic
                )
            )
            Image(
                painter = painterResource(R.mipmap.ic_ranking_peso),
                contentDescription = null,
                modifier = Modifier.size(15.dp)

            )
            GZWordCommonText(
                text = myRankBean.lastAwardAmount,
                style = TextStyle(
                    color = Color(0xFFFFDF5F),
                    fontSize = 10.sp,
                    textAlign = TextAlign.End
                )
            )
        }

        // A weight of 1.4 out of a total of 2.4 gives this half about 58% of the strip's width.
        Row(
            modifier = Modifier.weight(1.4f).fillMaxWidth().align(Alignment.CenterVertically)
        ) {
            // This empty text takes all leftover width through weight 1. That pushes the phrase,
            // rank, icon and difference to the end of the strip.
            GZWordCommonText(
                text = "",
                style = TextStyle(
                    color = Color_ADA7B7,
                    fontSize = 11.sp
                ),
                modifier = Modifier.weight(1f)
            )
            GZWordCommonText(
                text = "points away from",
                style = TextStyle(
                    color = Color_ADA7B7,
                    fontSize = 11.sp
                )
            )
            // This uses the same rank minus one value as the left label, so both halves name the
            // same target rank.
            GZWordCommonText(
                text = " No.${myRankBean.rank - 1} ",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 11.sp
                )
            )
            Image(
                painter = painterResource(R.mipmap.ic_ranking_peso),
                contentDescription = null,
                modifier = Modifier.size(15.dp)

            )
            // The difference is converted to Double and shortened, so 12,000 becomes "12.00K".
            // Values under 1,000 print with a trailing ".0", such as "350.0".
            GZWordCommonText(
                text = myRankBean.differenceScore.toDouble().formatToShortScale(),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 11.sp
                ),
                modifier = Modifier.padding(end = 12.dp)
            )
        }
    }
}

/**
 * Draws the strip with a default MyRankBean, for the IDE preview only.
 */
@Preview(showBackground = true)
@Composable
private fun RankingRewardReminderPreview() {
    RankingRewardReminder()
}

/**
 * The thresholds match the formatter in RankingContentSection.kt. At least 1,000,000 gives two
 * decimals and "M", at least 1,000 gives two decimals and "K", and anything smaller uses toString,
 * so 2,500,000.0 gives "2.50M". Because the function is private, each file needs its own copy.
 */
private fun Double.formatToShortScale(): String {
    return when {
        this >= 1_000_000 -> String.format("%.2fM", this / 1_000_000)

        this >= 1_000 -> String.format("%.2fK", this / 1_000)

        else -> this.toString()
    }
}
