/*
 * No-argument callback bound to one fixed account. It shows the withdraw password step and stores
 * that account's id in bankAccountIdState.
 */
package com.synovik.withdraw

import androidx.compose.runtime.MutableState
import com.talleren.data.model.response.Accounts

internal class SelectBankAccountAction(
    private val bankAccount: Accounts,
    private val displayWithdrawPasswordState: MutableState<Boolean>,
    private val bankAccountIdState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        displayWithdrawPasswordState.value = true
        bankAccountIdState.value = bankAccount.accountId
    }
}
