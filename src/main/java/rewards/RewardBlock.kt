/*
 * Turns a deposit's reward amounts into the lines shown under "You will receive". A fixed list
 * pairs each label with its amount and coin drawable, and zero amounts are dropped. The rest
 * render in list order as one icon-and-text row each; when every amount is zero, only the heading
 * shows.
 */
package rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.R
import config.DepositConfig

/**
 * What the deposit being submitted earns: one line for each non-zero reward of [rewardPoints]
 * (bonus credits, wager rewards, free spins, tickets), with its coin.
 */
@Composable
fun rewardBlock(rewardPoints: DepositConfig) {
    // Filtering keeps the list's order: with bonusCredits 50, tickets 2 and the rest 0, two rows
    // remain, Bonus Credit then Tickets.
    val rows = listOf(
        Triple("Bonus Credit", rewardPoints.bonusCredits, R.drawable.bonus_credit_coin),
        Triple("Wager Rewards", rewardPoints.wagerRewards, R.drawable.wager_reward_coin),
        Triple("Free Spins", rewardPoints.freeSpins, R.drawable.gift_coin),
        Triple("Tickets", rewardPoints.tickets, R.drawable.ticket_icon),
    ).filter { it.second != 0L }
    Column(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        GZWordCommonText("You will receive", style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp))
        rows.forEach { (label, value, icon) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // There is no content description, because the text beside the coin already names
                // the reward.
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(6.dp))
                // The plus sign is fixed text, so an amount of 50 reads "Bonus Credit +50".
                GZWordCommonText("$label +$value", style = TextStyle(color = Color.White, fontSize = 12.sp))
            }
        }
    }
}
