/*
 * Shows a bottom sheet that lists accounts and lets the user tap one. ChooseAccountModal passes
 * its visibility and dismiss callbacks to CustomBottomModal, lays out one AccountItem row per
 * account in a LazyColumn, and reports each tap through onSelected. Which row looks selected
 * depends only on selectedAccount, compared by accountId, so the caller must pass the chosen
 * account back in for the highlight to move. AccountItem picks its colours, border and icon from
 * that flag.
 */
package com.talleren.wallet.components

import com.talleren.data.model.response.Accounts
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.Orange
import com.talleren.designsystem.components.BottomModalHeader
import com.talleren.designsystem.components.CustomBottomModal
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.wallet.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ChooseAccountModal(
    selectedAccount: Accounts? = null,
    accountList: List<Accounts>,
    isModalVisible: Boolean = false,
    onSelected: (Accounts) -> Unit = {},
    onDismiss: (Boolean) -> Unit = {}
) {
    // The state is remembered across recompositions and starts as null.
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    if (isModalVisible) {
        // This runs on every recomposition while the sheet is shown, so the value is -1 each time
        // the sheet is drawn.
        selectedIndex.value = -1
    }
    // The sheet is visible when it is dismissed, so !isModalVisible passes false, a value the
    // caller can store as its new visibility.
    CustomBottomModal(
        visible = isModalVisible,
        onDismiss = { onDismiss(!isModalVisible) },
        header = {
            BottomModalHeader(
                title = stringResource(R.string.choose_account),
                onClose = { onDismiss(!isModalVisible) }
            )
        },
        content = {
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                content = {

                    itemsIndexed(accountList) { index, account ->
                        AccountItem(
                            accounts = account,
                            selected = selectedAccount != null && selectedAccount.accountId == account.accountId
                        ) {
                            // The index is stored before the callback runs, and the row stays
                            // unhighlighted until the caller supplies this account as
                            // selectedAccount.
                            selectedIndex.value = index
                            onSelected(account)
                        }
                        // Every row is followed by a 5dp gap, including the last one.
                        Spacer(modifier = Modifier.height(5.dp))
                    }
                    item {
                        // This adds 16dp of trailing space after the list, on top of the 16dp
                        // contentPadding.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            )
        }
    )
}

@Composable
private fun AccountItem(selected: Boolean, accounts: Accounts, onClick: () -> Unit) {
    // Clipping comes before the background, so the fill takes the 10dp rounded shape. With
    // SpaceBetween, the account number sits at the start and the icon at the end.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(
                color = if (selected) Color.Black else DarkBackground
            )
            .otherModifier(selected)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {

        GZWordCommonText(
            accounts.accountNo,
            color = if (selected) Color_FFC972 else GrayText
        )

        // The icon has no content description; the selected state is shown only through its image
        // and the text colour.
        Image(
            modifier = Modifier.size(25.dp),
            painter = painterResource(
                id = if (selected) com.talleren.designsystem.R.drawable.ic_rounded_check
                else com.talleren.designsystem.R.drawable.ic_cicled_unchecked
            ),
            contentDescription = null
        )
    }
}

/**
 * The orange border is added only for the selected row; otherwise the receiver is returned
 * unchanged so the modifier chain carries on.
 */
private fun Modifier.otherModifier(selected: Boolean): Modifier {
    return if (selected) {
        this.border(
            width = 1.dp,
            color = Orange,
            shape = RoundedCornerShape(10.dp)
        )
    } else {
        this
    }
}
