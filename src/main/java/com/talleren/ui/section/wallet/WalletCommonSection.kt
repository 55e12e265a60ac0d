/*
 * Builds Compose dialogs for a wallet flow: a deposit summary of key/value rows, an info message
 * with an OK button, a success dialog that lays rewards out in a three-column grid, a notice
 * requiring KYC, and a withdrawal tips prompt. Two functions also map payment type names to
 * PaymentType values. Every dialog is stateless. It only renders its parameters and forwards
 * button presses to caller-supplied lambdas, so the caller owns whether a dialog is shown and what
 * happens afterwards. The dialog frames come from shared design-system components
 * (ConfirmationDialog, CommonDialog, AdaptiveDialog), and this file supplies titles, button texts
 * and body content. The two mapping functions compare names case-insensitively and send unmatched
 * names to a fallback value.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.R
import com.talleren.designsystem.components.CommonDialog
import com.talleren.designsystem.components.ConfirmationDialog
import com.talleren.designsystem.components.DepositBonusPrize
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.components.dialogs.AdaptiveDialog
import com.talleren.designsystem.utils.getDepositDialogDimensions
import com.talleren.designsystem.utils.getResponsiveDialogDimensions
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.designsystem.utils.toFormattedNumber
import bonus.isFirstSubTypePrize
import bonus.isPrizeTypeFour
import bonus.isSecondSubTypePrize

/**
 * Deposit Summary Dialog
 *
 * It displays deposit details (type, total, time) and two action buttons.
 *
 * @param onAction Called when "Confirm and Submit" button is pressed
 * @param onConfirm Called when "Cancel" button is pressed
 * @param onClose Called when the dialog is dismissed
 * @param depositDetailsMap Map of deposit details to display (Type, Total, Time, etc.)
 */
@Composable
fun DepositSummaryDialog(
    onAction: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onClose: () -> Unit = {},
    depositDetailsMap: Map<String, String> = mapOf(
        "Type" to "1", "Total" to "1", "Time" to "1PM"
    )
) {
    // Width and height come from a shared helper and are handed back as a Pair below, so the
    // dialog size follows that helper rather than this screen.
    val (width, height) = getDepositDialogDimensions()

    // onAction goes into the dialog's onDismiss slot, while onConfirm is paired with confirmText
    // "Cancel" and agreementText reads "Confirm and Submit". Keep these pairings in step with the
    // KDoc above when renaming either side.
    com.talleren.designsystem.components.ConfirmationDialog(
        title = "Deposit",
        body = {
            Column(modifier = Modifier.wrapContentHeight()) {
                // There is one row per map entry, in the map's iteration order. The default mapOf
                // keeps insertion order, so Type, Total and Time appear in that order. An empty
                // map leaves only the trailing spacer.
                depositDetailsMap.forEach { (key, value) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The key is printed on the left with a colon appended, and SpaceBetween
                        // pushes the value to the right edge.
                        GZWordCommonText(
                            text = "$key:",
                            color = Color.White
                        )
                        value?.let {
                            // Only the exact, case-sensitive key "Total" is treated specially. It
                            // gets a fixed currency character in front of toFormattedNumber() of
                            // the value, the Color_FFDF5F highlight and the bold font. For
                            // example, "Total" to "1500" shows the formatted 1500 in bold, while a
                            // key "total" would show plain white text.
                            GZWordCommonText(
                                text = if (key == "Total") "\u20B1${it.toFormattedNumber()}" else it,
                                color = if (key == "Total") Color_FFDF5F else Color.White,
                                fontFamily = if (key == "Total") openSansBoldFont else openSansRegularFont,
                                style = TextStyle(color = Color.White, fontSize = 14.sp)
                            )
                        }
                    }
                }
                // Spaces the last row away from the dialog buttons.
                Spacer(modifier = Modifier.height(10.dp))
            }
        },
        onDismiss = onAction,
        onClose = onClose,
        onConfirm = onConfirm,
        confirmText = "Cancel",
        agreementText = "Confirm and Submit",
        dimensions = Pair(width, height),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Error Dialog
 *
 * Displays an error message to the user.
 *
 * @param errorMessage Error message to display
 * @param okActionBtnClicked Called when the button is pressed
 */
@Composable
fun ErrorDialog(
    errorMessage: String = "You have been forced offline due to long periods of inactivity.",
    okActionBtnClicked: () -> Unit = {}
) {
    // The title is always "Info" whatever the message. showClose = false asks the dialog not to
    // show its close control, leaving the OK button as the visible way to respond.
    CommonDialog(
        title = "Info",
        showClose = false
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Centered so that multi-line messages, such as the default inactivity notice, stay
            // aligned under the title.
            GZWordCommonText(
                text = errorMessage,
                color = Color.White,
                style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The button only calls okActionBtnClicked. Nothing here hides the dialog, so the
            // caller must stop showing it inside that callback.
            RoundedCornerButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = okActionBtnClicked
            ) {
                GZWordCommonText(text = "OK")
            }
            // A bottom spacer keeps the button away from the dialog's lower edge.
            Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
        }
    }
}

/**
 * Success Deposit Dialog
 *
 * Shows the prizes/rewards after successful deposit.
 * Displays different prize types: Bonus Credit, Gift, Wager Rewards, Tickets
 *
 * @param isKYCVerified Whether KYC is verified
 * @param rewardList List of reward prizes to display
 * @param closeDialogBtnClicked Called when the dialog is dismissed
 * @param actionBtnClicked Called when main action button is pressed (Claim Now or Verify Now)
 */
@Composable
fun SuccessDepositDialog(
    isKYCVerified: Boolean = false,
    rewardList: List<TaskPrize> = emptyList(),
    closeDialogBtnClicked: () -> Unit = { },
    actionBtnClicked: () -> Unit = { }
) {
    // The same isKYCVerified flag drives this label and the notice at the bottom, so both change
    // together. actionBtnClicked fires for either label, so the caller must check KYC status
    // itself to choose between verifying and claiming.
    val buttonText = if (!isKYCVerified) "Verify Now" else "Claim Now"

    // The body is built as a lambda and handed to AdaptiveDialog as its content slot.
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Rewards are split into full rows of three plus a remainder. With 7 prizes, item = 2
            // full rows (indices 0..5) and extra = 1 (index 6). With 5 prizes, item = 1 and extra
            // = 2 (indices 3 and 4).
            val cols = 3
            val item = rewardList.size / cols
            val extra = rewardList.size % cols

            // Height is clamped between 250 and 350 dp, so long reward lists scroll inside the
            // dialog. An empty list still reserves 250 dp of blank space.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 250.dp, max = 350.dp)
                    .padding(horizontal = 12.dp)
            ) {
                // Full rows of three prizes
                items(item) { iteration ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
                    ) {
                        for (index in 0 until cols) {
                            // iteration * cols + index walks the list in order. Full rows stop
                            // before the leftover prizes, so this index stays inside the list.
                            val prize = rewardList[iteration * cols + index]
                            DepositBonusPrize(
                                label = when {
                                    // Branch order matters: a prize is tested for the first
                                    // subtype, then type four, then the second subtype, and
                                    // anything else shows as Tickets. If a prize satisfies several
                                    // checks, the first match wins. The icon when below uses the
                                    // same order, so label and icon agree.
                                    prize.isFirstSubTypePrize() -> "Bonus Credit"
                                    prize.isPrizeTypeFour() -> "Gift"
                                    prize.isSecondSubTypePrize() -> "Wager Rewards"
                                    else -> "Tickets"
                                },
                                icon = when {
                                    prize.isFirstSubTypePrize() -> R.drawable.bonus_credit_coin
                                    prize.isPrizeTypeFour() -> R.drawable.gift_coin
                                    prize.isSecondSubTypePrize() -> R.drawable.wager_reward_coin
                                    else -> R.drawable.ticket_icon
                                },
                                value = "${prize.prizeValue}"
                            )
                        }
                    }
                }

                // Remaining one or two prizes, centered
                if (extra > 0) {
                    // The remainder lives in its own single item, so when the count is an exact
                    // multiple of three (extra == 0) no partial row is added.
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            if (extra == 1) {
                                // Equal weights on both sides center the lone prize whatever its
                                // width.
                                Spacer(modifier = Modifier.weight(1f))
                                // With one leftover prize, it is the last element of the list.
                                val prize = rewardList.last()
                                DepositBonusPrize(
                                    label = when {
                                        prize.isFirstSubTypePrize() -> "Bonus Credit"
                                        prize.isPrizeTypeFour() -> "Gift"
                                        prize.isSecondSubTypePrize() -> "Wager Rewards"
                                        else -> "Tickets"
                                    },
                                    icon = when {
                                        prize.isFirstSubTypePrize() -> R.drawable.bonus_credit_coin
                                        prize.isPrizeTypeFour() -> R.drawable.gift_coin
                                        prize.isSecondSubTypePrize() -> R.drawable.wager_reward_coin
                                        else -> R.drawable.ticket_icon
                                    },
                                    value = "${prize.prizeValue}"
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                            // extra is either 1 or 2 when this item exists, so exactly one of the
                            // two blocks runs.
                            if (extra == 2) {
                                Spacer(modifier = Modifier.weight(1f))
                                // With two leftover prizes, they are the last two elements, shown
                                // left to right in list order.
                                val firstPrize = rewardList[rewardList.size - 2]
                                val secondPrize = rewardList[rewardList.size - 1]
                                DepositBonusPrize(
                                    label = when {
                                        firstPrize.isFirstSubTypePrize() -> "Bonus Credit"
                                        firstPrize.isPrizeTypeFour() -> "Gift"
                                        firstPrize.isSecondSubTypePrize() -> "Wager Rewards"
                                        else -> "Tickets"
                                    },
                                    icon = when {
                                        firstPrize.isFirstSubTypePrize() -> R.drawable.bonus_credit_coin
                                        firstPrize.isPrizeTypeFour() -> R.drawable.gift_coin
                                        firstPrize.isSecondSubTypePrize() -> R.drawable.wager_reward_coin
                                        else -> R.drawable.ticket_icon
                                    },
                                    value = "${firstPrize.prizeValue}"
                                )
                                // The fixed 8 dp gap matches the spacedBy(8.dp) used in full rows,
                                // while the outer weighted spacers center the pair.
                                Spacer(modifier = Modifier.width(8.dp))
                                DepositBonusPrize(
                                    label = when {
                                        secondPrize.isFirstSubTypePrize() -> "Bonus Credit"
                                        secondPrize.isPrizeTypeFour() -> "Gift"
                                        secondPrize.isSecondSubTypePrize() -> "Wager Rewards"
                                        else -> "Tickets"
                                    },
                                    icon = when {
                                        secondPrize.isFirstSubTypePrize() -> R.drawable.bonus_credit_coin
                                        secondPrize.isPrizeTypeFour() -> R.drawable.gift_coin
                                        secondPrize.isSecondSubTypePrize() -> R.drawable.wager_reward_coin
                                        else -> R.drawable.ticket_icon
                                    },
                                    value = "${secondPrize.prizeValue}"
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }

            // Shown only while KYC is incomplete, explaining why the button reads Verify Now.
            if (!isKYCVerified) {
                Spacer(modifier = Modifier.height(16.dp))
                GZWordCommonText(
                    text = "Your Reward Is Ready! Please Complete Your KYC To Claim It!",
                    style = TextStyle(color = Color_7D7888, textAlign = TextAlign.Center)
                )
            }
        }
    }

    // haveCancelButton = false leaves a single positive button. Dismissal reaches the caller
    // through onDismiss, and both callbacks are wrapped in lambdas that call the current
    // parameters.
    AdaptiveDialog(
        title = "Congratulations!",
        dialogMaxWidth = 624.dp,
        dialogMaxHeight = 300.dp,
        content = content,
        positiveButtonText = buttonText,
        haveCancelButton = false,
        onDismiss = { closeDialogBtnClicked() },
        onAgree = { actionBtnClicked() }
    )
}

/**
 * KYC Dialog
 *
 * Shows notice about KYC requirements
 *
 * @param okButtonClicked Called when Go button is pressed
 * @param dismissRequest Called when dialog is dismissed
 */
@Composable
fun KycDialog(
    okButtonClicked: () -> Unit = {},
    dismissRequest: () -> Unit = {}
) {
    // The dialog size comes from the responsive helper, and closing calls dismissRequest.
    CommonDialog(
        dimensions = getResponsiveDialogDimensions(),
        title = "Notice",
        onClose = { dismissRequest() }
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(10.dp))
            // The embedded line breaks fix where the message splits, in addition to any wrapping
            // the text needs at narrow widths.
            GZWordCommonText(
                text = "According to PAGCOR \nregulations,users Must Complete \nKYC Certification First!",
                style = TextStyle(color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(10.dp))
            // A 2 dp tall, full-width spacer filled with Color_37333E draws a divider between the
            // message and the button.
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(
                        Color_37333E,
                        shape = RectangleShape
                    )
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.padding(horizontal = 8.dp)) {
                // Go fills the row width inside the 8 dp horizontal padding and only forwards to
                // okButtonClicked. The caller decides whether to close the dialog.
                GZBasicButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    text = "Go",
                    textStyle = TextStyle(fontFamily = openSansBoldFont)
                ) {
                    okButtonClicked()
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Get PaymentType for deposit
 *
 * Maps payment type name to PaymentType enum
 *
 * @param payTypeName Payment type name
 * @return PaymentType enum
 */
fun getPaymentType(payTypeName: String): PaymentType {
    // Kotlin's lowercase() is locale-independent, so "LC" and "Lc" both match "lc". Any name not
    // listed falls back to OVER_COUNTER.
    return when (payTypeName.lowercase()) {
        "gcash" -> PaymentType.GCASH
        "paymaya" -> PaymentType.PAYMAYA
        "grabpay" -> PaymentType.GRABPAY
        "lc" -> PaymentType.LC
        else -> PaymentType.OVER_COUNTER
    }
}

/**
 * Get PaymentType for withdrawal
 *
 * @param payTypeName Payment type name
 * @return PaymentType enum
 */
fun getPaymentTypeForWithdraw(payTypeName: String): PaymentType {
    // Unlike the deposit mapping, there is no "lc" case, so "lc" maps to BANKCARD here, as does
    // every other unmatched name.
    return when (payTypeName.lowercase()) {
        "gcash" -> PaymentType.GCASH
        "paymaya" -> PaymentType.PAYMAYA
        "grabpay" -> PaymentType.GRABPAY
        else -> PaymentType.BANKCARD
    }
}

/**
 * Withdraw Tips Dialog
 *
 * @param goBtnClicked Called when Go button is pressed
 * @param laterBtnClicked Called when Later button is pressed
 * @param cancelBtnClicked Called when the dialog is dismissed
 */
@Composable
fun WithdrawTipsDialog(
    goBtnClicked: () -> Unit = {},
    laterBtnClicked: () -> Unit = {},
    cancelBtnClicked: () -> Unit = {}
) {
    // The body is empty, so only the title and buttons show. goBtnClicked goes into onDismiss,
    // laterBtnClicked is paired with "Later", and cancelBtnClicked goes to onClose. Dimensions and
    // modifier are omitted, so ConfirmationDialog's default values apply.
    ConfirmationDialog(
        title = "Tips",
        body = {},
        onDismiss = goBtnClicked,
        confirmText = "Later",
        agreementText = "Go",
        onConfirm = laterBtnClicked,
        onClose = cancelBtnClicked
    )
}
