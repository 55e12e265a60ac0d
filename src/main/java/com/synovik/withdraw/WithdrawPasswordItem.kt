/*
 * Lazy-list entry that hosts WithdrawPassword and turns each call of its onPasswordChanged into a
 * DeleteAccount event.
 */
package com.synovik.withdraw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.compose.runtime.remember
import app.wallet.DeleteAccount
import app.wallet.WalletEvent

/**
 * List entry hosting the withdraw password form. Confirming sends the delete request of the
 * selected account (DeleteAccount, authorised by the PIN) through onEvent.
 */
internal class WithdrawPasswordItem(
    private val navController: NavController,
    private val onEvent: Function1<WalletEvent, Unit>,
    private val bankAccountIdState: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        WithdrawPassword(
            navController = navController,
            onPasswordChanged = remember(onEvent) { { withdrawPassword: String -> submitWithdrawPassword(onEvent, bankAccountIdState, withdrawPassword) } }
        )
    }

    companion object {
        private fun submitWithdrawPassword(onEvent: Function1<WalletEvent, Unit>, bankAccountIdState: MutableState<String>, withdrawPassword: String) {
            // The account id and password are sent exactly as given, with no check here.
            onEvent(DeleteAccount(accountId = bankAccountIdState.value, withdrawPassword = withdrawPassword))
        }
    }
}
