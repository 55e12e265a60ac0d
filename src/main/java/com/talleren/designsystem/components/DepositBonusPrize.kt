/*
 * Draws deposit bonus tiles. Each tile is a short label above a dark rounded card that shows an
 * icon and a highlighted value. DepositBonusPrize builds one tile from plain parameters, and its
 * defaults produce a sample tile when it is called with no arguments. MultiPleDepositBonus feeds a
 * fixed list of MockBonus records, field by field, into DepositBonusPrize inside a LazyRow. No
 * state is shared, and the calls need no particular order.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_16141B
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.arialFont

/**
 * The tile is fixed at 84dp wide, and the label has 16dp padding on each side, so it gets 84 -
 * 2*16 = 52dp of width. Longer labels wrap to a second line and are then cut off with an ellipsis.
 * The icon must be a drawable resource id, because painterResource resolves it.
 */
@Composable
fun DepositBonusPrize(
    label: String = "Bonus Credit",
    icon: Int = R.drawable.reward_rcoin,
    value: String = "28"
){
    // The inner card is 100dp tall. Its content takes a 16dp spacer, a 40dp icon, a 7dp spacer and
    // an 18sp value line. SpaceEvenly spreads whatever height is left between these items.
    Column(
        modifier = Modifier
            .width(84.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            GZWordCommonText(
                text = label,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = TextStyle(
                    color = Color_B9B3C8,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(
                        color = Color_16141B,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.Center,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = {
                            Spacer(
                                modifier = Modifier
                                    .height(16.dp)
                            )
                            Image(
                                modifier = Modifier
                                    .size(40.dp),
                                painter = painterResource(id = icon),
                                contentDescription = "",
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(7.dp)
                            )
                            GZWordCommonText(
                                text = value,
                                fontFamily = arialFont,
                                style = TextStyle(
                                    color = Color_FFDF5F,
                                    fontSize = 18.sp,
                                ),
                            )
                        }
                    )
                }
            )
        }
    )
}

/**
 * Lays out a horizontal strip of hardcoded sample bonuses. The last two entries are identical.
 */
@Composable
private fun MultiPleDepositBonus(){
    LazyRow(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The list is built inside the LazyRow content lambda, so it is rebuilt whenever that
        // lambda runs.
        val items = listOf(
            MockBonus(
                label = "Bonus Credits",
                icon = R.drawable.gold_coin_updated,
                value = "28"
            ),
            MockBonus(
                label = "Wager Rewards",
                icon = R.drawable.reward_rcoin,
                value = "9"
            ),
            MockBonus(
                label = "Wheel Of Fortune",
                icon = R.drawable.reward_free_spin,
                value = "5"
            ),
            MockBonus(
                label = "Wheel Of Fortune",
                icon = R.drawable.reward_free_spin,
                value = "5"
            ),
        )
        // No key is given to items, so each row is identified by its position. This lets the
        // duplicate entries sit side by side without clashing.
        items(items) { reward ->
            DepositBonusPrize(
                label = reward.label,
                icon = reward.icon,
                value = reward.value
            )
            // The spacer is emitted inside each item rather than between items. The last tile
            // therefore also gets 8dp of trailing space.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
