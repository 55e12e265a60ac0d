/*
 * Draws the header strip of the leaderboard table. It is a 35dp-tall, full-width bar with rounded
 * top corners and a dark fill, holding the column labels "Ranking", "Score" and "Rewards". Each
 * label sits in a child given weight 1f, so the three columns split the row evenly. The first
 * label is left-aligned with 11dp start padding, the second is centred, and the third is pushed to
 * the end with 27dp end padding.
 */
package com.quarevex.tongits.sections.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_ADA7B7
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun RankingTitle(
    modifier: Modifier = Modifier
) {


    // The caller's modifier comes first in the chain, so its own padding or size applies before
    // the fixed width and height. The clip comes before the background so the fill takes the
    // rounded top corners.
    val titleModifier = modifier
        .fillMaxWidth()
        .height(35.dp)
        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
        .background(Color(0xFF383741))

    Row(
        modifier = titleModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // All three children use weight 1f, so on a 360dp-wide row each column gets 120dp whatever
        // the label length.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 11.dp),
            contentAlignment= Alignment.TopStart
        ) {



            GZWordCommonText(
                text = "Ranking",
                style = TextStyle(color = Color_ADA7B7, fontSize = 11.sp))
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center){

            // Both the centred Box and TextAlign.Center keep "Score" in the middle of the middle
            // third.
            GZWordCommonText(
                text = "Score",
                style = TextStyle(color = Color_ADA7B7, fontSize = 11.sp, textAlign = TextAlign.Center)
            )
        }

        // Arrangement.End places "Rewards" at the right edge of its third, 27dp in from the row's
        // end.
        Row(
            modifier= Modifier
                .weight(1f)
                .padding(end = 27.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            GZWordCommonText(
                text = "Rewards",
                style = TextStyle(color = Color_ADA7B7, fontSize = 11.sp)
            )
        }
    }
}


/**
 * Renders the header with the default modifier only.
 */
@Composable
private fun RankingTitlePreview() {
    RankingTitle()

}
