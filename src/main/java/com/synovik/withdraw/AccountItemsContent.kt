/*
 * Renders one row of a lazy bank-account list: it takes the entry at the given index, draws it
 * with BankAccountItem, and wires its delete action to AccountItemClick using the two shared state
 * holders.
 */
package com.synovik.withdraw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.talleren.data.model.response.Accounts

class AccountItemsContent(
    private val items: List<Any?>,
    private val displayWithdrawPassword: MutableState<Boolean>,
    private val accountId: MutableState<String>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the entry at this index is not an Accounts.
        val account = items[index] as Accounts
        BankAccountItem(
            accounts = account,
            onDelete = remember(account) { AccountItemClick(account, displayWithdrawPassword, accountId) }
        )
    }
}
