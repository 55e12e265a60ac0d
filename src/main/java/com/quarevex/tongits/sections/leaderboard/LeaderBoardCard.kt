/*
 * Renders one leaderboard entry as a vertical stack: a top gap or a "my ranking" banner, a framed
 * avatar, a prize pill with a peso icon, the player name and a score line. The user's own entry
 * also gets a thin gradient rule at the bottom. The text block is laid over the avatar box and
 * pushed down by cardSize minus 20dp, so the prize pill overlaps the frame's lower edge. Scores
 * pass through formatToShortScale before display, and the preview shows the card at default sizes
 * with an empty bean.
 */
package com.quarevex.tongits.sections.leaderboard

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.tongits.ResourceIds
import com.talleren.data.model.response.RankingListBean
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage

/**
 * Every label and the avatar come from bean. cardSize sizes the frame image and also sets the text
 * block's offset, while avatarSize sizes only the photo.
 */
@Composable
fun LeaderBoardCard(
    modifier: Modifier = Modifier,
    isMyRank: Boolean = false,
    bean: RankingListBean = RankingListBean(),
    cardSize: Int = 70,
    avatarSize: Int = 48,
    backgroundRes: Int = ResourceIds.mipmap.bg_first_leaderboard
) {
    // Main Card Content
    Column(modifier = modifier) {
        // Top Banner (Optional)
        if (isMyRank) {
            // The 14dp gap plus the 16dp banner total 30dp, matching the plain 30dp spacer below,
            // so avatars line up whether or not a card is the user's own.
            Spacer(modifier = Modifier.height(14.dp))
            Image(
                painter = painterResource(id = ResourceIds.mipmap.ic_tongits_ranking_my_ranking),
                contentDescription = null,
                modifier = Modifier
                    .width(74.dp)
                    .height(16.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            Spacer(modifier = Modifier.height(30.dp))
        }

        // Both children of this box start at its top edge, so the text column overlaps the avatar
        // box instead of following it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Avatar with Frame
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {

                // The frame image sets the box height. With defaults, the 48dp avatar centered in
                // the 70dp frame leaves an 11dp ring on each side.
                Image(
                    painter = painterResource(id = backgroundRes),
                    contentDescription = null,
                    modifier = Modifier.size(cardSize.dp),
                    contentScale = ContentScale.Fit
                )
                // RoundedCornerShape(50) means 50 percent corners, which crops the square avatar
                // to a circle.
                FrescoImage(
                    url = bean.avatarUrl,
                    modifier = Modifier
                        .size(avatarSize.dp)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(50))
                )
            }

            // Card Background with Text
            Column(
                modifier = Modifier.padding(top = (cardSize - 20).dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                // The column's top padding is cardSize minus 20dp, e.g. 50dp for the default 70,
                // so this 20dp-tall pill covers the frame's bottom 20dp. A cardSize under 20 makes
                // the padding negative, which Compose padding rejects with an exception.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = ResourceIds.mipmap.bg_leaderboard_amount),
                        contentDescription = null,
                        modifier = Modifier
                            .height(20.dp)
                            .width(70.dp)
                            .align(Alignment.Center)
                    )
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The icon and amount are centered together over the fixed 70x20dp pill
                        // background, and the amount is shifted 2dp left to sit closer to the
                        // icon.
                        Image(
                            painter = painterResource(id = ResourceIds.mipmap.ic_ranking_peso),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            alignment = Alignment.Center
                        )
                        // TextUtils.isEmpty is true for both null and an empty string, so either
                        // case shows "0".
                        GZWordCommonText(
                            text = if (TextUtils.isEmpty(bean.awardAmount)) {
                                "0"
                            } else {
                                bean.awardAmount
                            },
                            style = TextStyle(
                                color = Color(0xFFFFDF5F),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier.offset(x = (-2).dp)
                        )
                    }
                }

                // Player Info
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // One line with ellipsis keeps a long name from wrapping and pushing the score
                    // line down.
                    GZWordCommonText(
                        text = bean.loginName,
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // score is converted to Double and shortened, e.g. 1234 shows as the peso sign
                    // followed by "1.23K".
                    GZWordCommonText(
                        text = "\u20B1 ${formatToShortScale(bean.score.toDouble())}",
                        style = TextStyle(
                            color = Color(0xFFD6BC9A),
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
        // Bottom plaque
        if (isMyRank) {
            // Only the user's own card gets this 1dp rule, whose gradient is transparent at both
            // ends and brightest in the middle.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0x00D6A457),
                                Color(0x64F6BD66),
                                Color(0xFFFFDF86),
                                Color(0xFFFFC56D),
                                Color(0x00D6A457)
                            )
                        ),
                        RoundedCornerShape(50)
                    )
            )
        }
    }
}

/**
 * Picks the largest matching threshold: 2,500,000 gives "2.50M" and 1,500 gives "1.50K". Anything
 * under 1,000, including negatives, falls to Double.toString, so 500 shows "500.0". String.format
 * with no locale uses the device's default locale, so the decimal separator may be a comma.
 */
private fun formatToShortScale(value: Double): String {
    return when {
        value >= 1_000_000 -> String.format("%.2fM", value / 1_000_000)         // Millions
        value >= 1_000 -> String.format("%.2fK", value / 1_000)                 // Thousands
        else -> value.toString()                                                // Below 1000
    }
}

// Preview Function
@Preview(showBackground = true)
@Composable
private fun LeaderboardPreview() {
    // Previews the default empty bean in a 91dp-wide slot.
    LeaderBoardCard(
        modifier = Modifier.width(91.dp),
        cardSize = 70,
        avatarSize = 48
    )
}
