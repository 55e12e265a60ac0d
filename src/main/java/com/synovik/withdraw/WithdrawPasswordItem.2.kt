package com.synovik.withdraw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.wallet.WalletEvent
import events.WithdrawPasswordEvent

internal class WithdrawPasswordItem(
    private val navController: NavController,
    private val onEvent: (WalletEvent) -> Unit,
    private val accountId: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        WithdrawPassword(
            navController = navController,
            onEvent = remember(onEvent) { { password: String -> submitPassword(onEvent, accountId, password) } }
        )
    }

    companion object {
        private fun submitPassword(onEvent: (WalletEvent) -> Unit, accountId: MutableState<String>, password: String) {
            onEvent(WithdrawPasswordEvent(accountId.value, password))
        }
    }
}
