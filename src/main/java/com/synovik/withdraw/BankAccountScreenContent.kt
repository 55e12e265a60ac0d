/*
 * Renders the withdrawal bank account screen as a composable that callers invoke like a function.
 * It shows an optional KYC dialog, a header with back navigation that counts linked accounts out
 * of five, a lazy list, and a dimming loading overlay. The list has two modes, switched by the
 * shared displayWithdrawPassword state: account rows plus a link-bank entry, or a single withdraw
 * password item. Each row's SelectBankAccountAction gets the same displayWithdrawPassword and
 * bankAccountId holders as the password item. The terms footer appears in both modes.
 */
package com.synovik.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.Accounts
import com.talleren.designsystem.Color_0x80000000
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.CustomDialog
import app.wallet.WalletAction
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData

/**
 * All mutable state holders come from the caller, so anything this class writes, such as
 * dismissing the dialog, is seen by the caller, and the caller's writes trigger recomposition
 * here.
 */
internal class BankAccountScreenContent(
    private val showDialog: MutableState<Boolean>,
    private val getByID: State<ApiResponse<IdData>?>,
    private val navController: NavController,
    private val mainViewModel: MainViewModel,
    private val bankAccountList: List<Accounts>,
    private val onBack: () -> Unit,
    private val onEvent: (WalletAction) -> Unit,
    private val termsClicked: () -> Unit,
    private val privacyClicked: () -> Unit,
    private val displayWithdrawPassword: MutableState<Boolean>,
    private val bankAccountId: MutableState<String>,
    private val showLoading: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Dismissing goes through dismissDialog, which sets showDialog to false, so this branch is
        // skipped on the next recomposition.
        if (showDialog.value) {
            CustomDialog(
                "Complete your KYC now!",
                { dismissDialog(showDialog) },
                false
            ) {
                KycDialogContent(getByID, navController, mainViewModel, showDialog)()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color_252328),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With three linked accounts the title reads "Bank Account(3/5)". The 5 matches the
            // limit that buildLazyColumn checks before offering to link another bank.
            AccountTextNavigation(
                "Bank Account(${bankAccountList.size}/5)",
                { runCallback(onBack) }
            )

            LazyColumn(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                buildLazyColumn(
                    bankAccountList = bankAccountList,
                    displayWithdrawPassword = displayWithdrawPassword,
                    bankAccountId = bankAccountId,
                    onEvent = onEvent,
                    navController = navController,
                    termsClicked = termsClicked,
                    privacyClicked = privacyClicked
                )
            }
        }

        // Emitted after the Column, so if the enclosing layout stacks its children, this full-size
        // translucent box is drawn over the screen while showLoading is true.
        if (showLoading.value) {
            Box( // ⬅️ Full blocking loading overlay
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color_0x80000000) // semi-transparent black
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

// Separate method to dismiss dialog
private fun dismissDialog(showDialog: MutableState<Boolean>) {
    // The caller's showDialog holder is written directly, so the caller sees that the dialog was
    // dismissed.
    showDialog.value = false
}

// Separate method for clicks
private fun runCallback(callback: () -> Unit) {
    callback()
}

// Separate method for building the LazyColumn
private fun LazyListScope.buildLazyColumn(
    bankAccountList: List<Accounts>,
    displayWithdrawPassword: MutableState<Boolean>,
    bankAccountId: MutableState<String>,
    onEvent: (WalletAction) -> Unit,
    navController: NavController,
    termsClicked: () -> Unit,
    privacyClicked: () -> Unit
) {
    // In password mode the account rows are left out entirely rather than disabled.
    if (!displayWithdrawPassword.value) {
        items(bankAccountList) { account ->
            val clickCallback = remember(account) {
                SelectBankAccountAction(
                    bankAccount = account,
                    displayWithdrawPasswordState = displayWithdrawPassword,
                    bankAccountIdState = bankAccountId
                )
            }
            BankAccountItem(account, clickCallback)
        }
    }

    // With 5 accounts, 5 < 5 is false, so the link entry is hidden. It is also hidden in password
    // mode.
    if (bankAccountList.size < 5 && !displayWithdrawPassword.value) {
        item { LinkBankItem(navController)(this) }
    }

    // This item gets the same bankAccountId holder that each SelectBankAccountAction was given.
    if (displayWithdrawPassword.value) {
        item {
            WithdrawPasswordItem(
                navController = navController,
                onEvent = onEvent,
                bankAccountIdState = bankAccountId
            )(this)
        }
    }

    // This item is added in both modes and always comes last.
    item {
        TermsFooterItem(termsClicked, privacyClicked)(this)
    }
}
