package com.synovik.withdraw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import wallet.SubmitWithdrawPassword
import app.wallet.WalletEvent

/**
 * List entry hosting the withdraw password form. Confirming sends SubmitWithdrawPassword through
 * onEvent.
 */
internal class WithdrawPasswordItem(
    private val navController: NavController,
    private val onEvent: Function1<WalletEvent, Unit>,
    private val bankAccountIdState: MutableState<String>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        WithdrawPassword(
            navController = navController,
            onConfirm =  { withdrawPassword -> submitWithdrawPassword(onEvent, bankAccountIdState, withdrawPassword) }
        )
    }

    companion object {
        private fun submitWithdrawPassword(onEvent: Function1<WalletEvent, Unit>, bankAccountIdState: MutableState<String>, withdrawPassword: String) {
            // The account id is read at confirm time, so it is the last account selected, not the
            // one present at composition.
            onEvent(SubmitWithdrawPassword(bankAccountId = bankAccountIdState.value, verifypw = withdrawPassword))
        }
    }
}
