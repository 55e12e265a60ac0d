/*
 * Click handler that opens the withdraw-password prompt for one bank account by turning on the
 * shared flag and storing that account's id.
 */
package com.synovik.withdraw

import androidx.compose.runtime.MutableState
import com.talleren.data.model.response.Accounts

internal class AccountItemClick(
    private val account: Accounts,
    private val displayWithdrawPassword: MutableState<Boolean>,
    private val accountId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        displayWithdrawPassword.value = true
        accountId.value = account.accountId
    }
}
