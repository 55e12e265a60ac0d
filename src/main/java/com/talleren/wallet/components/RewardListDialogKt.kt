/*
 * Shows a dialog with a horizontal, scrollable row of prize cards built from a list of TaskPrize
 * values. RewardListDialog gives ConfirmationDialog a body holding a LazyRow, and each row item
 * calls RewardItem with the prize at that index. RewardItem picks an icon and title from the
 * prize's type checks, then puts the title above a rounded card holding the icon and the prize
 * value.
 */
package com.talleren.wallet.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.R as DesignSystemResources
import com.talleren.designsystem.RewardBackgroundItemColor
import com.talleren.designsystem.RewardTitleColor
import com.talleren.designsystem.components.ConfirmationDialog
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.wallet.R
import androidx.compose.ui.res.stringResource
import bonus.isFirstSubTypePrize
import bonus.isPrizeTypeFour
import bonus.isSecondSubTypePrize

@Composable
fun RewardItem(taskPrize: TaskPrize) {
    // These are declared without values and assigned exactly once in each branch below, which the
    // compiler requires before they are read.
    val image: Int
    val title: Int

    // Icon and label depend on the prize type
    if (taskPrize.isFirstSubTypePrize()) {
        image = DesignSystemResources.drawable.bonus_credit_coin
        title = R.string.wallet_bonus_credit
    } else if (taskPrize.isSecondSubTypePrize()) {
        image = DesignSystemResources.drawable.wager_reward_coin
        title = R.string.wallet_task_type_wager_reward
    } else if (taskPrize.isPrizeTypeFour()) {
        image = DesignSystemResources.drawable.gift_coin
        title = R.string.wallet_task_type_gift
    } else {
        image = DesignSystemResources.drawable.ticket_icon
        title  = R.string.wallet_coupon_code
    }

    // This plain Modifier is the base for each child. Each chained call returns a new modifier, so
    // sizes and backgrounds don't carry over between children.
    val modifier = Modifier

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GZWordCommonText(
            text = stringResource(title), color = RewardTitleColor, style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Center), overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = modifier.size(12.dp))
        Column(
            modifier = modifier.background(RewardBackgroundItemColor, RoundedCornerShape(15.dp)).padding
                (20.dp, 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(id = image), contentDescription = null, modifier = modifier.size(40.dp))
            Spacer(modifier = modifier.size(12.dp))
            // The value is shown through toString, with no number formatting or unit.
            GZWordCommonText(text = taskPrize.prizeValue.toString(), color = Color_FFD17C, style = TextStyle(fontSize = 18.sp))
        }

        // Adds a gap below the card inside this item's column. The LazyRow's 10.dp spacing only
        // separates items horizontally.
        Spacer(modifier = modifier.size(20.dp))
    }

}

@Preview(showBackground = true)
@Composable
fun RewardItemPreview() {
    // The branch this shows depends on TaskPrize's default field values.
    RewardItem(TaskPrize())
}

@Composable
fun RewardListDialog(
    rewardKeys: List<TaskPrize> = listOf(),
    onRewardKeysDismissRequest: () -> Unit = {},
    onRewardKeysConfirmRequest: () -> Unit = {},
    onClickGoTo: () -> Unit = {},
) {
    val TAG = "RewardListDialog"
    // Runs on every composition of this dialog and logs the whole list.
    Log.d(TAG, "RewardListDialog: $rewardKeys")
    // The three callbacks are passed through unchanged, with onClickGoTo going into the onDismiss
    // slot. This function handles no clicks itself.
    ConfirmationDialog(
        modifier = Modifier.fillMaxWidth(1f).padding(14.dp),
        title = stringResource(R.string.wallet_unlocked_rewards),
        body = {
            val listContent: LazyListScope.() -> Unit = remember(rewardKeys) {
                {
                    // The enclosing lambda is remembered by rewardKeys, so it is rebuilt only when
                    // a non-equal list arrives. With key null, items are identified by position: a
                    // list of three renders rewardKeys[0] through rewardKeys[2], and an empty list
                    // renders an empty row.
                    items(
                        count = rewardKeys.size,
                        key = null,
                        contentType = { _ -> null }
                    ) { it ->
                        RewardItem(taskPrize = rewardKeys[it])
                    }
                }
            }
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = listContent
            ) },
        confirmText = stringResource(R.string.common_ok),
        agreementText = stringResource(R.string.wallet_go_to),
        onDismiss = onClickGoTo,
        onConfirm = onRewardKeysConfirmRequest,
        onClose = onRewardKeysDismissRequest
    )
}

@Preview(showBackground = true)
@Composable
fun RewardListDialogPreview() {
    // With all defaults, the preview shows the dialog with an empty reward row.
    RewardListDialog()
}
