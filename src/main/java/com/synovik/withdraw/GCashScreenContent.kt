/*
 * Builds the GCash account screen from the state holders and callbacks it receives. It draws a
 * full-screen column with a titled back bar above a lazy list, and shows a KYC dialog while
 * showDialogDelegate is true. displayWithdrawPasswordDelegate switches the list between the saved
 * accounts plus a link entry and the withdraw password entry. accountIdDelegate is shared by the
 * account rows and that password entry.
 */
package com.synovik.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.wallet.WalletAction
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.CustomDialog

internal class GCashScreenContent(
    private val showDialogDelegate: MutableState<Boolean>,
    private val getByIdDelegate: State<ApiResponse<IdData>?>,
    private val navController: NavController,
    private val mainViewModel: MainViewModel,
    private val accountList: List<Accounts>,
    private val onBack: Function0<Unit>,
    private val onEvent: Function1<WalletAction, Unit>,
    private val termsClicked: Function0<Unit>,
    private val privacyClicked: Function0<Unit>,
    private val displayWithdrawPasswordDelegate: MutableState<Boolean>,
    private val accountIdDelegate: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        // Reading the state value during composition means a change to showDialogDelegate
        // recomposes this screen and shows or hides the dialog.
        if (showDialogDelegate.value) {
            // Dismissing the KYC dialog only hides it
            val onDismiss = remember { { showDialogDelegate.value = false } }
            CustomDialog(
                "Complete your KYC now!",
                onDismiss,
                false,
            ) {
                // The dialog content receives the same showDialogDelegate holder that the dismiss
                // handler clears.
                KycDialogContent(getByIdDelegate, navController, mainViewModel, showDialogDelegate)()
            }
        }
        Column(Modifier.fillMaxSize().background(Color_252328), Arrangement.Top, Alignment.Start) {
            // The count is the size of accountList, so three saved accounts give "GCash
            // Account(3/5)".
            val title = "GCash Account(" + accountList.size + "/5)"
            // The click handler is rebuilt whenever onBack changes, so it always calls the current
            // callback.
            val onBackClick = remember(onBack) { { onBack.invoke() } }
            AccountTextNavigation(title, onBackClick)
            val spacing = 10.dp
            LazyColumn(Modifier.padding(15.dp, spacing), verticalArrangement = Arrangement.spacedBy(spacing)) {
                // Saved accounts are listed unless the withdraw password prompt is shown
                if (!displayWithdrawPasswordDelegate.value) {
                    // Each row receives the whole list and its index, and all rows share the
                    // password flag and the account id holder.
                    items(accountList.size) { AccountItemsContent(accountList, displayWithdrawPasswordDelegate, accountIdDelegate)(this, it) }
                }
                // At most five accounts can be added
                if (accountList.size < 5 && !displayWithdrawPasswordDelegate.value) {
                    item { LinkGCashItem(navController)(this) }
                }
                if (displayWithdrawPasswordDelegate.value) {
                    // With the prompt shown, the list holds only this entry and the footer.
                    item { WithdrawPasswordItem(navController, onEvent, accountIdDelegate)(this) }
                }
                // The footer is added in every state and is always the last item.
                item { CommonFooterItem(termsClicked, privacyClicked)(this) }
            }
        }
    }
}
