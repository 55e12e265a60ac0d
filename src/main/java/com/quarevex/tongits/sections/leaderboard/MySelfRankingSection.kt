/*
 * Renders the current player's own leaderboard entry as a 50dp card. The top line shows the
 * avatar, rank and login name, and the bottom line shows a prompt plus a "Join Now>" button that
 * hands taps to the caller's onClick. A second row is layered over that content to show the score
 * in short-scale form and the award amount. Rank, score and award come from MyRankBean, while the
 * avatar and name come from the nullable IdData. A blank award is overwritten in the bean itself
 * before anything reads it, and formatToShortScale is the only helper the card uses.
 */
package com.quarevex.tongits.sections.leaderboard

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.tongits.R
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.MyRankBean
import com.talleren.designsystem.Color_80534E5C
import com.talleren.designsystem.Color_8A8299
import com.talleren.designsystem.Color_ADA7B7
import com.talleren.designsystem.OnPrimaryColor
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage

/**
 * Every parameter has a default, so the composable can be called with no arguments, as the preview
 * does; data may be null, which hides both the avatar and the name.
 */
@Composable
fun MySelfRanking(
    modifier: Modifier = Modifier,
    bean: MyRankBean = MyRankBean(),
    data: IdData? = IdData(),
    onClick: () -> Unit = {},
) {
    // Both gradients are rebuilt on every recomposition and are used only by the "Join Now>"
    // button: the first one fills it and the second one draws its 1dp outline.
    val joinBackgroundBrush = Brush.linearGradient(listOf(Color(0xFFFDB756), Color(0xFFF78336)))
    val joinBorderBrush = Brush.linearGradient(listOf(Color(0xFFFFE283), Color(0xFFFEA64D)))
    // Show "0" when no award amount is set
    if (TextUtils.isEmpty(bean.awardAmount) || bean.awardAmount.trim() == "") {
        // This assignment mutates the caller's bean rather than a local copy, so any other reader
        // of the same object also sees "0". Later recompositions then skip this branch.
        bean.awardAmount = "0"
    }
    // Box stacks its children, so the Row further down is drawn on top of this first Row inside
    // the same 50dp height, not below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(
                1.dp,
                Brush.linearGradient(listOf(Color_8A8299, Color_80534E5C)),
                RoundedCornerShape(10.dp)
            )
            .background(Color(0xFF2F2C34))
    ) {
        Row {
            Spacer(modifier = Modifier.width(10.dp))
            // When headShot is null, no image is drawn, but both 10dp spacers stay, so the text
            // starts 20dp from the left edge.
            data?.headShot?.let {
                FrescoImage(
                    url = it,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(32.dp)
                        .height(32.dp)
                        .padding(start = 10.dp)
                        .clip(RoundedCornerShape(16.dp)),
                )
            }
            Spacer(modifier = Modifier.width(10.dp))

            Column {
                // The upper and lower rows are each 23dp high, and together they take 46dp of the
                // card's 50dp.
                Row(
                    modifier = Modifier
                        .height(23.dp)
                        .padding(top = 1.dp)
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The rank is shown exactly as its toString result, with no ordinal suffix
                        // or padding.
                        GZWordCommonText(
                            text = bean.rank.toString(),
                            style = TextStyle(
                                color = Color(0xFF57E142),
                                fontSize = 16.sp
                            ),
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        data?.loginName?.let {
                            GZWordCommonText(
                                text = it,
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 11.sp,
                                    textAlign = TextAlign.Center
                                ),
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .height(23.dp)
                        .padding(top = 1.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // weight(1f) gives the prompt all the width the fixed-size button leaves over,
                    // which pushes the button to the right end of the row.
                    GZWordCommonText(
                        text = "Participate To Improve Ranking",
                        style = TextStyle(
                            color = Color_ADA7B7,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier.weight(1f)
                    )
                    // The background comes before the border in the modifier chain, so the outline
                    // is painted over the gradient fill, and both use the same 10dp corners.
                    Column(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .background(brush = joinBackgroundBrush, shape = RoundedCornerShape(10.dp))
                            .border(1.dp, joinBorderBrush, RoundedCornerShape(10.dp))
                            .align(Alignment.CenterVertically)
                            .width(90.dp)
                            .height(20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        GZWordCommonText(
                            text = "Join Now>",
                            style = TextStyle(
                                color = OnPrimaryColor,
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier.clickable { onClick() }
                        )
                    }
                }
            }
        }

        // The weights split this overlay row into three equal thirds: an empty left slot, the
        // centered score and the right-aligned award.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 3.dp)
        ) {
            // This empty text only takes up the first third, so the score lands in the middle of
            // the card.
            GZWordCommonText(
                text = "",
                style = TextStyle(
                    color = Color_ADA7B7,
                    fontSize = 11.sp
                ),
                modifier = Modifier.weight(1f)
            )
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_ranking_peso),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp)
                )
                // For example, a score of 1234 becomes "1.23K", 2,500,000 becomes "2.50M", and 999
                // becomes "999.0".
                val text = formatToShortScale(bean.score.toDouble())
                GZWordCommonText(
                    text = text,
                    style = TextStyle(
                        color = Color_ADA7B7,
                        fontSize = 11.sp
                    ),
                )
            }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_ranking_peso),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp)
                )
                // The award is shown as stored, and the check at the top guarantees it is not
                // blank here.
                GZWordCommonText(
                    text = bean.awardAmount,
                    style = TextStyle(
                        color = Color(0xFFFFDF5F),
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Italic,
                        textAlign = TextAlign.End
                    ),
                )
                // The trailing 27dp keeps the italic amount clear of the card's right edge.
                Spacer(modifier = Modifier.width(27.dp))
            }
        }
    }
}
/**
 * Thresholds are checked from largest to smallest, so the M branch wins for values of a million or
 * more. format uses the default locale, so the decimal separator can differ between devices.
 */
private fun formatToShortScale(value: Double): String {
    return when {
        // Exactly 1,000,000 gives "1.00M", while 999,999 falls to the K branch: 999.999 rounds to
        // "1000.00K".
        value >= 1_000_000 -> "%.2fM".format(value / 1_000_000)
        value >= 1_000 -> "%.2fK".format(value / 1_000)
        else -> value.toString()
    }
}
/**
 * The preview passes no arguments, so it draws the default MyRankBean and IdData.
 */
@Preview(showBackground = true)
@Composable
private fun MySelfRankingPreview() {
    MySelfRanking()
}
