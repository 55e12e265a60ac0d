/*
 * Shows reward tasks as a horizontal strip of cards and turns a button press on a card into
 * view-model intents, navigation or a toast. RewardsContainer filters the incoming CarnivalTask
 * list, lays the survivors out in a LazyRow and passes each RewardCard its first/last flags, the
 * shared view models and a callback that writes the container's single toast state. RewardCard
 * works out the prize label, task type and enabled, locked and disabled flags from its task, and
 * those flags drive size, colours, icons and button behaviour. After any button press the card
 * refetches the carnival list five times, and the container clears the toast three seconds after
 * it changes.
 */
package com.quarevex.rewards.sections

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.quarevex.rewards.R
import com.quarevex.rewards.component.RoundGradientButton
import com.quarevex.rewards.utils.TaskType
import com.quarevex.rewards.utils.buttonLabel
import com.quarevex.rewards.utils.navigateToGame
import com.talleren.common.MainIntent
import com.talleren.common.WalletRoute
import com.talleren.common.utils.GameKind
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.data.CarnivalTask
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/**
 * Builds the container with a fresh NavHostController and an empty task list, so the LazyRow gets
 * no items and only the container frame is composed.
 */
@Composable
fun PreviewRewardsScreen() {
    RewardsContainer(
        navController = rememberNavController(),
        carnivalTask = listOf()
    )
}

/**
 * Draws one task card with its action button below, and an arrow to the next card unless this is
 * the last one.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun RewardCard(
    navController: NavHostController,
    carnivalTask: CarnivalTask,
    isFirstCard: Boolean,
    isLastCard: Boolean,
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    onToastMessage: (String) -> Unit = {} // Callback to display toast
) {
    // The click handler runs in this scope so it can call delay; the scope is cancelled when the
    // card leaves composition, which also stops an unfinished refetch loop.
    val coroutineScope = rememberCoroutineScope()
    var cardWidth by remember { mutableFloatStateOf(0f) }
    var cardHeight by remember { mutableFloatStateOf(0f) }
    val todaySingStatus = carnivalTask.todaySingStatus
    // Uses exact equality on the two values, so 3.0 against 3.0 counts as completed and 3.5
    // against 3.0 does not.
    val isChallengeCompleted =
        carnivalTask.prize.currentTaskCredit == carnivalTask.taskCondition
    // Only prizeType 2 gives a coin label: discountType 2 gives "Wager Reward" and 1 gives "Bonus
    // Credit"; every other combination, including prizeType 2 with any other discountType, falls
    // to "Ticket". These exact strings select the icons below and are shown uppercased on the
    // card.
    val coinType = if(carnivalTask.prize.prizeType == 2 && carnivalTask.prize.discountType == 2) "Wager Reward" else if(carnivalTask.prize.prizeType == 2 && carnivalTask.prize.discountType == 1) "Bonus Credit" else "Ticket"
    // Raw codes 1 to 4 map to named types, and anything else, including 5, becomes UNCONDITIONAL;
    // later checks for 5 therefore read the raw carnivalTask.taskType instead.
    val taskType = when (carnivalTask.taskType) {
        1 -> TaskType.DEPOSIT
        2 -> TaskType.BET
        3 -> TaskType.SIGN
        4 -> TaskType.PARTICIPATE_IN_GAME
        else -> TaskType.UNCONDITIONAL
    }


    //计算消耗图片的地址
    val rewardIconUrl =
        when (coinType) {
            "Wager Reward" -> R.drawable.enabled_wager_coin
            "Bonus Credit" -> R.drawable.coin_gold
            else -> "${AppBizEnvi.baseURL}/images/jianianhua/ticket.png?v2"
        }

    // Both icon values mix drawable ids (Int) with a URL String, which works because
    // rememberAsyncImagePainter takes either; the ticket icon uses the same URL in both states.
    val disabledRewardIconUrl =
        when (coinType) {
            "Wager Reward" -> R.drawable.disabled_wager_coin
            "Bonus Credit" -> R.mipmap.disabled_coin_gold
            else -> "${AppBizEnvi.baseURL}/images/jianianhua/ticket.png?v2"
        }

    // The click handler matches this label literally ("Claim", "Locked", "Check In", "Deposit",
    // "Bet", "Tomorrow"); any other label only runs the refetch loop.
    val buttonLabel = buttonLabel(taskType, carnivalTask, isFirstCard, todaySingStatus, isChallengeCompleted)
    // SIGN, DEPOSIT and BET can only be enabled on the first visible card, and SIGN also needs
    // todaySingStatus; other types follow finished whatever their position.
    val isButtonEnabled = when (taskType) {
        TaskType.SIGN -> if (isFirstCard) todaySingStatus else false
        TaskType.DEPOSIT -> isFirstCard
        TaskType.BET -> isFirstCard
        else -> carnivalTask.finished
    }

    // Pulsing scale for the active button
    val scale by rememberInfiniteTransition().animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Every card after the first is locked; the first is locked only when its button is disabled
    // and it is not SIGN. For example, an unfinished UNCONDITIONAL first card has isButtonEnabled
    // false, so both flags are true, while a first DEPOSIT card is enabled and neither flag is
    // set.
    val isLocked = (!isButtonEnabled && taskType != TaskType.SIGN) || !isFirstCard
    // Card shown in its inactive (greyed, compact) form
    val isCardDisabled = (!isButtonEnabled && taskType != TaskType.SIGN && !carnivalTask.finished) || !isFirstCard
    // This value is the card width: 100dp compact when disabled, 126dp otherwise, with the height
    // fixed at 96dp.
    val boxPadding = if (isCardDisabled) 100.dp else 126.dp

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Layers, in drawing order, the background image, the text column and the coin icon on
        // top.
        Box(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .clip(RoundedCornerShape(12.dp))
                .size(boxPadding, 96.dp)  // Dynamic width
                .onGloballyPositioned { coordinates ->
                    cardWidth = coordinates.size.width.toFloat()
                    cardHeight = coordinates.size.height.toFloat()
                },
            contentAlignment = if (isCardDisabled) Alignment.Center else Alignment.TopStart
        ) {
            Image(
                painter = painterResource(if (isLocked) R.mipmap.disabled_rewards else R.mipmap.enabled_rewards),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Row {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                        .fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = if (isCardDisabled) 30.dp else 0.dp),
                        horizontalArrangement = if (isCardDisabled) Arrangement.Center else Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // On a first, non-SIGN card that is unfinished and short of its condition,
                        // and on every later card, the amount follows isButtonEnabled; otherwise
                        // it is shown as enabled. For example, a later UNCONDITIONAL card that is
                        // finished passes true.
                        AmountSection(
                            if ((taskType != TaskType.SIGN && !carnivalTask.finished && carnivalTask.prize.currentTaskCredit != carnivalTask.taskCondition) || !isFirstCard) isButtonEnabled else true,
                            carnivalTask.prizeValue.toString()
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = if (isLocked) Arrangement.Center else Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Dynamically fetched main text
                        ScalableText(
                            modifier = Modifier.offset(y = if (!isFirstCard) 0.dp else (-8).dp),
                            text = coinType.uppercase(Locale.getDefault()),
                            fontFamily = openSansRegularFont,
                            maxFontSize = 10f,
                            minFontSize = 8f,
                            textStyle = TextStyle(
                                color = if (isCardDisabled) Color(0xFFC3AA87) else Color(0xFFFDDEB6)
                            )
                        )
                    }
                    // SIGN progress appears only on the first card; later SIGN cards show just the
                    // amount and label.
                    if (taskType == TaskType.SIGN) {
                        if (isFirstCard) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 4.dp, bottom = 10.dp),
                                contentAlignment = Alignment.BottomStart
                            ) {
                                Column {
                                    GZWordCommonText(
                                        text = if (carnivalTask.taskType == 5) "Free" else "Check In",
                                        fontFamily = openSansRegularFont,
                                        color = Color.White,
                                        style = TextStyle(fontSize = 12.sp)
                                    )
                                    // Both numbers are truncated with toInt, so 2.0 and 7.0 show
                                    // as "(2/7)" and 2.9 would show as 2.
                                    GZWordCommonText(
                                        text = if (carnivalTask.taskType == 5) "" else "(${carnivalTask.prize.currentTaskCredit.toInt()}/${carnivalTask.taskCondition.toInt()})",
                                        fontFamily = arialBoldFont,
                                        color = Color(0xFFFFDF5F.toInt()),
                                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                    )
                                }
                            }
                        }
                    } else if (isButtonEnabled) {
                        // Enabled non-SIGN cards show their task name and progress; a raw type 5
                        // task reaches this branch as UNCONDITIONAL once finished and shows "Free"
                        // with an empty amount line.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(top = 2.dp, bottom = 10.dp),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            Column {
                                // Whole numbers without decimals, otherwise trailing zeros trimmed
                                val currentCreditText = if (carnivalTask.prize.currentTaskCredit % 1 == 0.0) {
                                    carnivalTask.prize.currentTaskCredit.toInt().toString()
                                } else {
                                    carnivalTask.prize.currentTaskCredit.toString().trimEnd('0').trimEnd('.')
                                }
                                val conditionText = if (carnivalTask.taskCondition % 1 == 0.0) {
                                    carnivalTask.taskCondition.toInt().toString()
                                } else {
                                    carnivalTask.taskCondition.toString().trimEnd('0').trimEnd('.')
                                }
                                GZWordCommonText(
                                    text = if (carnivalTask.taskType == 5) "Free" else taskType.name,
                                    fontFamily = openSansRegularFont,
                                    color = Color.White,
                                    style = TextStyle(fontSize = 12.sp)
                                )
                                GZWordCommonText(
                                    text = if (carnivalTask.taskType == 5) "" else "(\u20b1 $currentCreditText/$conditionText)",
                                    fontFamily = arialBoldFont,
                                    color = Color(0xFFFFDF5F.toInt()),
                                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                )
                            }
                        }
                    }
                }
            }
            // A disabled card gets a 24dp icon that the Box centres and then lifts 20dp. An active
            // card gets a 32dp icon pinned to the top-end corner.
            Image(
                painter = rememberAsyncImagePainter(if (isCardDisabled) disabledRewardIconUrl else rewardIconUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(if (isCardDisabled) 24.dp else 32.dp)
                    .then(
                        if (isCardDisabled) Modifier.offset(0.dp, (-20).dp)
                        else Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 4.dp, end = 4.dp)
                    )
            )
        }

        // Non-last rows shift 5dp right, toward the arrow drawn after the button.
        Row(
            modifier = Modifier.offset(x = if (!isLastCard) 5.dp else 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For the first SIGN card, a credit equal to the condition passes todaySingStatus, and
            // otherwise a "check in" label (any case) passes false. Every other card passes true
            // only when the label is not "Tomorrow" and the button is not enabled, so a later
            // "Locked" card gets true and an enabled first DEPOSIT card gets false.
            val isClickable = when {
                taskType == TaskType.SIGN && isFirstCard && carnivalTask.prize.currentTaskCredit == carnivalTask.taskCondition -> carnivalTask.todaySingStatus
                taskType == TaskType.SIGN && isFirstCard && buttonLabel.lowercase() == "check in" -> false
                else -> buttonLabel != "Tomorrow" && !isButtonEnabled
            }
            // The pulse applies only to the first card, only when it is enabled, SIGN or finished,
            // and only when its label is neither "Tomorrow" nor "Locked".
            RoundGradientButton(
                Modifier
                    .size(if (isCardDisabled) 71.dp else 108.dp, 20.dp)
                    .then(
                        if ((isButtonEnabled || taskType == TaskType.SIGN || carnivalTask.finished) &&
                            (buttonLabel != "Tomorrow" && buttonLabel != "Locked" && isFirstCard)
                        ) Modifier.scale(scale) else Modifier
                    ),
                buttonLabel,
                isClickable,
                if (isCardDisabled) Color(0xFFADA7B7) else Color(0xFFFFFFFF)
            ) {
                // The toasts here are raised straight after processIntent returns; nothing in this
                // handler reads an outcome.
                coroutineScope.launch {
                    when (buttonLabel) {
                        "Claim" -> {
                            // Claiming sends ReceiveCarnival, then ListAndBalance, then
                            // FetchCarnivalList, in that order.
                            Log.d("RewardsScreen", "Claim button clicked ${carnivalTask.taskId}")
                            rewardsViewModel.processIntent(RewardsIntent.ReceiveCarnival(carnivalTask.taskId))
                            rewardsViewModel.processIntent(RewardsIntent.ListAndBalance)
                            // Show toast after claiming
                            onToastMessage("Rewards Claimed Successfully")
                            Log.d("receiveCarnival", "Claimed")
                            rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
                        }

                        "Locked" -> {
                            rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
                            onToastMessage("Complete previous task to unlock")
                        }

                        "Check In" -> {
                            Log.d("RewardsScreen", "Check In button clicked ${carnivalTask.taskId}")
                            // Check-in sends SignInCarnival before ReceiveCarnival for the same
                            // taskId.
                            rewardsViewModel.processIntent(RewardsIntent.SignInCarnival(carnivalTask.taskId))
                            rewardsViewModel.processIntent(RewardsIntent.ReceiveCarnival(carnivalTask.taskId))
                            // Show toast after claiming
                            onToastMessage("Rewards Claimed Successfully")
                            rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
                        }

                        "Deposit" -> {
                            navController.navigate(WalletRoute)
                        }

                        "Bet" -> {
                            // Refreshes login status, navigates to the games destination and only
                            // then sets the sub-tab flag and selected index on the shared
                            // MainViewModel.
                            mainViewModel.processIntent(MainIntent.LoginStatus)
                            navigateToGame(
                                navController,
                                GameKind.GAMES
                            ) // Navigate to game page
                            mainViewModel.isSubTab.value = true
                            mainViewModel.selectedIndex.value = 0 // Set the selected tab
                        }

                        "Tomorrow" -> {
                            onToastMessage("Come back tomorrow for more rewards")
                        }
                    }

                    // Runs after every branch, including Deposit, Bet and unmatched labels: five
                    // fetches 500ms apart, about two seconds in all. Navigating away can remove
                    // the card and cancel the scope, which cuts the loop short.
                    for (i in 0 until 5) {
                        rewardsViewModel.processIntent(RewardsIntent.FetchCarnivalList)
                        if (i < 4) delay(500) // 最后一次不延迟
                    }

                }
            }
            // The arrow glows orange only while the card's button is enabled, the task is not SIGN
            // and the task is unfinished; otherwise its shadow colour is transparent.
            if (!isLastCard) {
                Image(
                    painter = painterResource(if (isCardDisabled) R.mipmap.next_disabled else R.mipmap.next_enabled),
                    contentDescription = null,
                    modifier = Modifier
                        .size(10.dp)
                        .offset(x = 12.dp)
                        .shadow(
                            elevation = 2.dp,
                            clip = true,
                            spotColor = if (isButtonEnabled && taskType != TaskType.SIGN && !carnivalTask.finished) Color(0xFFFFAC11.toInt()) else Color.Transparent
                        )
                )
            }
        }
    }

}

/**
 * Owns the toast state for all cards and hands each visible task to a RewardCard with its position
 * flags and the same two view-model instances.
 */
@Composable
fun RewardsContainer(
    navController: NavHostController,
    carnivalTask: List<CarnivalTask>,
    endPadding: Dp = 14.dp,
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel()
) {
    // A single slot, so a new message replaces the one on screen.
    var toastMessage by remember { mutableStateOf("") } // Toast message state

    // Unclaimed tasks are always kept. Of the claimed ones, only finished tasks of raw type 1 or 5
    // are kept: a claimed, finished type 1 task stays, while a claimed type 3 task or a claimed,
    // unfinished type 5 task is removed.
    val visibleRewards = carnivalTask.filter { reward ->
        // Claimed tasks are hidden unless they are finished tasks of type 5 or type 1
        !(reward.claim && (reward.taskType != 5 || !reward.finished) && (reward.taskType != 1 || !reward.finished))

    }

    // Dismiss toast after 3 seconds
    LaunchedEffect(toastMessage) {
        // The effect is keyed on the text, so a different message restarts the three seconds.
        // Setting the same text again leaves the state unchanged, so the running timer is not
        // reset.
        if (toastMessage.isNotEmpty()) {
            delay(3000)  // Wait for 3 seconds
            toastMessage = ""  // Clear the message after 3 seconds
        }
    }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(
                    end = endPadding
                )
            ) {
                // The indexes count only visible tasks, so the first card after filtering becomes
                // the "first" card that enables and unlocks.
                itemsIndexed(visibleRewards) { index, reward ->
                    RewardCard(
                        navController = navController,
                        carnivalTask = reward,
                        isFirstCard = index == 0,
                        isLastCard = index == visibleRewards.size - 1, // 判断最后一个卡片
                        rewardsViewModel = rewardsViewModel,
                        mainViewModel = mainViewModel,
                        onToastMessage = { message -> toastMessage = message }
                    )
                }
            }
        }


        // Show toast message only if it is not empty
        if (toastMessage != "") {
            // Drawn after the Column inside the Box, so the toast sits on top of the card row.
            ErrorMessage(toastMessage, Modifier, Color.Black.copy(alpha = 0.8f))
        }
    }

}
