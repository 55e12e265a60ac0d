/*
 * Renders the exclusive rewards block for one carnival data object: a title row with an optional
 * icon and a countdown timer, then a RewardsContainer holding the carnival's tasks. Both view
 * models are resolved from Koin by default and handed down to RewardsContainer, so the timer
 * callback and the container act on the same instances. When the countdown ends, the balance is
 * re-requested and the carnival list is fetched again through intents.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.quarevex.rewards.R
import com.quarevex.rewards.component.CardTimerContainer
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.data.CarnivalListData
import com.talleren.designsystem.components.GZCategoryText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import kotlin.collections.emptyList
import org.koin.androidx.compose.koinViewModel

/**
 * Defaults for both view models come from koinViewModel, so callers that pass none get the
 * instances scoped to the current ViewModelStoreOwner. A null data still draws the header, with no
 * timer start value and an empty task list.
 */
@Composable
fun ExclusiveRewardsSection(
    modifier: Modifier = Modifier,
    navController: NavController,
    data: CarnivalListData? = null,
    cardSpacing: Dp = 14.dp,
    showIcon: Boolean = true,
    rewardsViewModel : RewardsViewModel = koinViewModel<RewardsViewModel>(),
    mainViewModel: MainViewModel = koinViewModel<MainViewModel>(),
) {

    // The column takes full width but is sized to a fifth (0.2f) of the available height, so on a
    // 1000-pixel-tall parent it gets 200 pixels however many tasks RewardsContainer holds.
    Column(
        modifier = modifier.fillMaxWidth(1.0f).fillMaxHeight(.2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            verticalAlignment = Alignment.CenterVertically
        ){
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)){
                if (showIcon) Image(
                    painter = painterResource(R.drawable.exclusive_rewards_icon),
                    contentDescription = null,
                    modifier = Modifier.size(width = 15.dp, height = 16.dp),
                    contentScale = ContentScale.Fit
                )

                GZCategoryText(
                    text = "Exclusive Rewards",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Normal,
                        fontFamily = openSansBoldFont,
                    )
                )
            }
            // The weighted spacer takes all the width that the title group and the timer leave
            // over, which pushes the timer to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // actExpireTime is passed straight through as the starting seconds and is null when
            // data is absent. The Dp spacing is unwrapped to its raw float, so 14.dp becomes 14f.
            // On finish, the balance intent is sent before the carnival list is requested again.
            CardTimerContainer(
                initialSeconds = data?.actExpireTime,
                modifier = Modifier.wrapContentSize(),
                backgroundColor = Color(0xFF44322B),
                spacing = cardSpacing.value, // Use the passed value
                textColor = Color(0xFFFEAA49),
                fontSize = 14.sp,
                fontFamily = openSansRegularFont,
                onCountdownFinished = {
                    mainViewModel.processIntent(MainIntent.GetBalance)
                    rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
                }
            )

        }

        // Tasks fall back to an empty list when either data or its carnivalTasks is null. The same
        // cardSpacing used by the timer becomes the cards' end padding.
        RewardsContainer(
            navController=navController as NavHostController,
            carnivalTask = data?.carnivalTasks ?: emptyList(),
            endPadding = cardSpacing, // Pass it down
            rewardsViewModel = rewardsViewModel,
            mainViewModel = mainViewModel
        )
    }
}
