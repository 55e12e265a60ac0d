/*
 * Renders a wallet deposit form in Compose and reports the chosen deposit back through callbacks.
 * The current channel and its matching pay type drive the rest: they set the preset amount list,
 * the starting amount, the minimum and maximum limits, and whether the activity, amount and input
 * sections appear. A channel can change from the payment-method row, from the level-2 channel
 * sheet, or from the bind branch that forces a level-2 channel. Each of these paths resolves the
 * pay type by name, picks an amount index and writes the amount. The amount is then checked in a
 * LaunchedEffect, priced by calculateDepositBonus and passed to onDeposit together with its error
 * text.
 */
@file:JvmName("DepositScreenKt")

package com.talleren.ui.screen.wallet

import app.wallet.LoadSubtitle
import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.PayType
import com.talleren.data.model.response.QueryPayWayData
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.ui.component.WalletTextField
import com.talleren.ui.model.mock.queryPayWayData
import com.talleren.ui.section.wallet.DepositActivitySection
import com.talleren.ui.section.wallet.DepositAmountSection
import com.talleren.ui.section.wallet.DepositRewardSection
import com.talleren.ui.section.wallet.PaymentMethodSection
import com.talleren.wallet.components.ChooseChannelModal
import com.talleren.wallet.components.RulesRegulationDialog
import com.talleren.wallet.viewmodel.WalletViewModel
import config.DepositConfig
import bonus.calculateDepositBonus
import com.talleren.ui.section.wallet.ChannelTitleSection
import com.talleren.ui.section.wallet.ChatHelpNote
import com.talleren.ui.section.wallet.LoginNameSection
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag for most debug lines here; a few calls pass the same literal directly.
 */
private const val TAG = "DepositScreen"

/**
 * data.channels and data.payTypes are read with first(), so both must be non-empty. list holds
 * pay-type numbers as strings; those pay types get no activity rows and no "200" preset. idData
 * supplies the first-deposit date and the login name. All selection state lives inside this
 * composable and leaves it only through the callbacks at the end.
 */
@SuppressLint(value = ["SimpleDateFormat"])
@Composable
fun DepositScreen(
    data: QueryPayWayData = queryPayWayData,
    navController: NavHostController = rememberNavController(),
    model: WalletViewModel = koinViewModel(),
    list: List<String> = mutableListOf(),
    idData: IdData? = null,
    showRewardSummary: MutableState<Boolean>,
    depositProgress: DepositProgresResp?,
    onDeposit: (DepositConfig, String, String) -> Unit = { _, _, _ -> },
    onPayTypeClick: (PayType) -> Unit = {},
    onShowGift: () -> Unit = {},
    onPayChannelClick: (PayChannel) -> Unit = {}
) {
    // The activity cache and the user deposit summary come from this store, and each emission
    // recomposes the screen.
    val state = model.depositActivityStore.collectAsState()
    // Together with completed activities, the spin total decides whether the progress section
    // shows and which buttonState the gift path sets.
    val spinValueState by model.spinTotal.collectAsState()
    var depositConfig by remember { mutableStateOf(DepositConfig()) }
    var errorAmountText by remember { mutableStateOf("") }
    var ignoreChannelClick by remember { mutableStateOf(false) }
    // Set by the over-counter option; while true, the screen forces a level-2 channel and shows
    // its title row.
    var goForBind by remember { mutableStateOf(false) }

    var showChannelSheet by remember { mutableStateOf(false) }
    var buttonState by remember { mutableIntStateOf(0) }
    var showAmountTip by remember { mutableStateOf(false) }
    // True only when the current channel's name is exactly "LC". In that case the activity, amount
    // and input sections give way to the login name, and the amount is pinned to "0".
    var isLcChannel by remember { mutableStateOf(false) }

    var showRules by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The activity last tapped in the reward row; its activityRule is the page the reward action
    // opens, and it is an empty cache until a tap.
    var selectedActivity by remember {
        mutableStateOf(DepositActivityCache())
    }
    var channelState by remember {
        mutableStateOf<PayChannel>(data.channels.first())
    }

    // The first match ignores case, so channel "abc" pairs with pay type "ABC". Later switches
    // compare names exactly and keep the current value when nothing matches.
    var payType by remember {
        mutableStateOf<PayType>(
            data.payTypes.find {
                channelState.channelName.equals(it.payTypeName, ignoreCase = true)
            } ?: data.payTypes.first()
        )
    }
    // Runs once. A user with no first-deposit date (a null idData counts as none) whose pay type
    // is outside list starts on the "200" preset. For example, ["100","200","500"] gives 1, and a
    // list without "200" gives -1, which takeIf turns into 0. Every other case starts at 0.
    var amountIndex by remember {
        var index = 0
        if (!list.contains(payType.payType.toString()) && TextUtils.isEmpty(idData?.firstDepositDate)) {
            index = payType.channels?.getOrNull(0)?.amountList?.indexOf("200")!!.takeIf { it >= 0 } ?: 0
        }
        mutableIntStateOf(index)
    }
    val depositAmountInit: String
    // An index past the end of the preset list, for instance after moving to a shorter list, falls
    // back to "0".
    if (amountIndex < payType.channels?.getOrNull(0)?.amountList?.size!!) {
        depositAmountInit = payType.channels?.getOrNull(0)?.amountList?.get(amountIndex) ?: ""
    }
    else {
        depositAmountInit = "0"
    }

    // Keyed on depositAmountInit. Whenever amountIndex or payType produces a different initial
    // string, a new state replaces the old one and any typed amount is dropped.
    var depositAmount = remember(depositAmountInit) { mutableStateOf(depositAmountInit) }
    Log.d("DepositScreen", "depositAmount1: ${depositAmount.value}")
    // Parsed on each composition; empty or non-numeric text counts as 0.0, and the validation
    // effect reads the value from the composition that launched it.
    var depositAmountInt = depositAmount.value.toDoubleOrNull() ?: 0.0

    // Calculate min/max amounts once for use in LaunchedEffect and Text elements
    val minAmount = payType.channels?.getOrNull(0)?.minAmount ?: 20
    // minAmount falls back to 20 when the channel gives none, and a null maxAmount skips the upper
    // check.
    val maxAmount = payType.channels?.getOrNull(0)?.maxAmount

    // The rules dialog wins over the sheet: while it is open, the channel sheet is not composed
    // even if showChannelSheet is true.
    if (showRules) {
        RulesRegulationDialog(
            onClickButton = {
                showRules = false
            }
        )
    } else if (!showAmountTip) {
        if (showChannelSheet) {
            val eachChannel = channelState
            // The sheet offers only level-2 channels, with the current channel passed as the
            // selection.
            ChooseChannelModal(
                eachChannel,
                data.channels.filter { it.level == 2 },
                true,
                onSelected = { selectedPayTypeItem ->
                    showChannelSheet = false
                    payType =
                        data.payTypes.find { it.payTypeName == selectedPayTypeItem.channelName }
                            ?: payType // Unknown, do nothing
                    channelState =
                        data.channels.find { it.channelName == selectedPayTypeItem.channelName }
                            ?: channelState // Unknown, do nothing
                    depositAmount.value = (payType.channels?.getOrNull(0)?.amountList ?: emptyList()).let {
                        // A sheet pick keeps amountIndex. If the new preset list is too short, its
                        // last entry is used, so index 3 with ["50","100"] gives "100".
                        if (it.lastIndex < amountIndex) {
                            it.last()
                        } else it[amountIndex]
                    }
                    Log.d(TAG, "depositAmount2: ${depositAmount.value}")
                    ignoreChannelClick = true
                    isLcChannel = channelState.channelName == "LC"
                },
                onDismiss = { showChannelSheet = false })
        }
    }

    // Restarts on every amount change. With min 20 and max 5000, "15" yields the minimum message,
    // "6000" the maximum message, and "" no error, so a cleared field shows no warning.
    LaunchedEffect(Unit, depositAmount.value) {
        Log.d(TAG, "LaunchedEffect: ${depositAmount.value}")
        // Any exception during the checks is caught and turned into a message that joins both
        // limits with the exception text.
        errorAmountText = try {
            if (depositAmount.value.isEmpty()) ""
            else if (depositAmountInt < minAmount) {
                "The minimum recharge is ₱$minAmount"
            } else if (maxAmount != null && depositAmountInt > maxAmount) {
                "The maximum recharge is not greater than ₱$maxAmount"
            } else ""
        } catch (exception: Exception) {
            "The minimum recharge is ₱$minAmount and the maximum is ₱$maxAmount ${exception}"
        }
    }

    // Main container
    Column(modifier = Modifier.fillMaxWidth()) {
        // A pick from this row clears goForBind, so the title row and the forced level-2 switch
        // stop applying.
        PaymentMethodSection(
            modifier = Modifier.padding(start = 2.dp, bottom = 5.dp),
            paymentMethodList = data.channels,
            overCounterSelected = {
                goForBind = true
                ignoreChannelClick = true
            },
            onHowToDeposit = {
                navController.navigate("web/1/" + Uri.encode(it.depositInfo))
            },
            selectedPaymentMethod = { selectedPayTypeItem ->
                Log.d(TAG, "Selected payment method: ${selectedPayTypeItem.channelName}")
                goForBind = false
                ignoreChannelClick = false
                payType =
                    data.payTypes.find { it.payTypeName == selectedPayTypeItem.channelName }
                        ?: payType // Unknown, do nothing
                channelState =
                    data.channels.find { it.channelName == selectedPayTypeItem.channelName }
                        ?: channelState // Unknown, do nothing
                if (!list.contains(payType.payType.toString())) {
                    // Unlike the sheet, this path resets amountIndex for pay types outside list:
                    // to the "200" preset for first-time depositors, otherwise to 0. Pay types
                    // inside list keep the previous index.
                    amountIndex =
                        if (TextUtils.isEmpty(idData?.firstDepositDate)) payType.channels?.getOrNull(
                            0
                        )?.amountList?.indexOf("200")!!.let { index -> index.takeIf { index >= 0 } }
                            ?: 0 else 0
                }
                depositAmount.value = (payType.channels?.getOrNull(0)?.amountList ?: emptyList()).let {
                    // Same short-list fallback as the sheet; the two log lines show which branch
                    // ran.
                    if (it.lastIndex < amountIndex) {
                        Log.d("DepositScreen", "depositAmount31: ${depositAmount.value}")
                        it.last()
                    } else {
                        Log.d("DepositScreen", "depositAmount32: $amountIndex")
                        it[amountIndex]
                    }
                }
                Log.d(TAG, "depositAmount3: ${depositAmount.value}")
                isLcChannel = channelState.channelName == "LC"
                depositAmountInt = depositAmount.value.toDoubleOrNull() ?: 0.0
            }
        )

        // Runs during composition. A channel that is not level 2 is replaced on the spot, which
        // schedules another composition in which the level is 2, so the switch happens once. first
        // { } needs at least one level-2 channel.
        if (goForBind) {
            // Only level 2 channels can be bound; switch to the first one
            if (channelState.level != 2) {
                channelState = data.channels.first { it.level == 2 }
                payType =
                    data.payTypes.find { it.payTypeName == channelState.channelName }
                        ?: payType // Unknown, do nothing
                if (!list.contains(payType.payType.toString())) {
                    amountIndex =
                        if (TextUtils.isEmpty(idData?.firstDepositDate)) payType.channels?.getOrNull(
                            0
                        )?.amountList?.indexOf("200")!!.let { index -> index.takeIf { index >= 0 } }
                            ?: 0 else 0
                }
                depositAmount.value = (payType.channels?.getOrNull(0)?.amountList ?: listOf()).let {
                    if (it.lastIndex < amountIndex) {
                        it.last()
                    } else it[amountIndex]
                }
                Log.d(TAG, "depositAmount4: ${depositAmount.value}")
                isLcChannel = channelState.channelName == "LC"
                depositAmountInt = depositAmount.value.toDoubleOrNull() ?: 0.0
            }
            // Tapping the title opens the level-2 channel sheet.
            ChannelTitleSection(channelState) {
                showChannelSheet = true
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Conditionally show deposit activity section if activities are available
        if (!list.contains(payType.payType.toString()) && !isLcChannel &&
            state.value.depositActivityCache.isNotEmpty()
        ) {
            // The reward row shows only for a pay type outside list, on a channel other than LC,
            // with a non-empty activity cache.
            DepositRewardSection(

                modifier = Modifier.height(57.dp),
                activityList = state.value.depositActivityCache,
                onRewardAction = { _, _ ->
                    navController.navigate("web/1/" + Uri.encode(selectedActivity.activityRule))
                },
                onActivityClick = { selectedActivity = it }
            )

            // Pending means flag 1 with the deposit not yet finished; while any activity is
            // pending, the progress section stays hidden.
            val pendingActivities = state.value.depositActivityCache.filter {
                if (it.activityFlag == 1L) {
                    if (!it.finishDepositFlag) {
                        return@filter true
                    }
                }
                return@filter false
            }
            if (pendingActivities.isEmpty()) {
                // Flags 2 and 3 count as completed activities for the progress section.
                var complete = state.value.depositActivityCache.filter {
                    it.activityFlag == 2L || it.activityFlag == 3L
                }
                // The progress section shows when spins remain or at least one activity is
                // complete.
                if ((spinValueState > 0 || complete.isNotEmpty()) && !isLcChannel) {
                    DepositActivitySection(
                        modifier = Modifier.padding(12.dp, 10.dp, 12.dp, 4.dp),
                        parentDepositSeq = spinValueState,
                        amount = depositAmount.value,
                        depositData = depositProgress,
                        activeList = complete,
                        depositProcessEvent = { subtitle, days ->
                            if (days) {
                                // When days is true, the subtitle is loaded through the view model
                                // first, and then the gift is shown and buttonState is set from
                                // the spin total. When days is false, the rules dialog opens
                                // instead.
                                scope.launch {
                                    model.onAction(
                                        LoadSubtitle(
                                            subtitle
                                        )
                                    )
                                    onShowGift()
                                    buttonState = if (spinValueState > 0) 1 else 0
                                }
                            } else {
                                showRules = true
                            }
                        }
                    )
                }
            }
        }

        Log.d("DepositScreen", "depositAmount: ${!isLcChannel}")
        if (!isLcChannel) {
            var activityToDisplay = false
            try {
                val filterActivity = state.value.depositActivityCache.filter {
                    it.activityFlag == 1L && !it.finishDepositFlag
                }
                // True when the progress response has task data or any activity is still pending.
                // A NullPointerException during the check leaves it false.
                activityToDisplay = !depositProgress?.taskData.isNullOrEmpty() || filterActivity.isNotEmpty()
            } catch (exception: NullPointerException) {
            }
            // Deposit amount section
            Row {
                Spacer(modifier = Modifier.width(14.dp))
                // The section reports the index and the value separately. Changing amountIndex
                // changes depositAmountInit, so the amount state is rebuilt from the new preset.
                DepositAmountSection(
                    Modifier.weight(1f).padding(top = 6.dp),
                    showRewardSummary,
                    idData = idData ?: IdData(),
                    state.value?.userDepositResp,
                    haveActivity = !list.contains(payType.payType.toString()),
                    activityToDisplay,
                    payType.channels?.getOrNull(0)?.amountList ?: listOf(),
                    state.value.depositActivityCache,
                    depositAmount.value,
                    onSelectedIndex = { amountIndex = it },
                    onItemSelected = {
                        Log.d("DepositScreen", "depositAmount5: ${depositAmount.value}")
                        depositAmount.value = it
                    }
                )
                Spacer(modifier = Modifier.width(14.dp))
            }

            // Amount input section
            Spacer(modifier = Modifier.height(10.dp))
            // The regex accepts an empty string and digits with an optional dot and at most two
            // decimals, so "12.5" and "12." pass. Text such as "12.345", "-5" or "1e3" is ignored,
            // and the amount keeps its previous value.
            WalletTextField(depositAmount.value, minAmount, maxAmount, onValueChange = {
                if (it.matches("^\\d*(\\.\\d{0,2})?$".toRegex())) {
                    Log.d(TAG, "Entered amount: $it")
                    depositAmount.value = it; Log.d(
                        TAG,
                        "depositAmount6: ${depositAmount.value}"
                    )
                }
            }, errorAmountText, true)
            Log.d(TAG, "depositAmount: ${depositAmount.value}")

            if (depositAmount.value.length > 0) {
                // True only when dayDeposit converts to 0; a null summary or a null dayDeposit
                // makes it false.
                val alreadyRequest =
                    state.value.userDepositResp?.dayDeposit?.toInt() == 0
                // Recomputed on each composition while the amount is non-empty; an empty amount
                // keeps the last config.
                depositConfig = calculateDepositBonus(
                    state.value.depositActivityCache,
                    depositAmount.value,
                    state.value.userDepositResp,
                    alreadyRequest
                )
            }

            Spacer(modifier = Modifier.padding(8.dp))
            ChatHelpNote()
            Spacer(modifier = Modifier.padding(8.dp))
        } else {
            // On the LC channel the amount is forced to "0". With a positive minAmount, the
            // validation effect then reports the minimum message for it.
            LoginNameSection(
                idData?.loginName ?: ""
            )
            depositAmount.value = "0"
        }
        // The amount, its rewards and its error are reported when one of them changes (after the LC
        // branch has forced the amount to "0"), so an amount the submit raised to the minimum stays
        // until the field changes. errorAmountText is set inside LaunchedEffect, so the reported
        // error can trail the amount by one composition. The other callbacks run on every
        // composition of the screen.
        LaunchedEffect(depositConfig, depositAmount.value, errorAmountText) {
            onDeposit(depositConfig, depositAmount.value, errorAmountText)
        }
        onPayTypeClick(payType)
        onPayChannelClick(
            channelState
        )
    }
}
