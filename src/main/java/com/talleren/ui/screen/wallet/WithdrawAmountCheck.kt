/*
 * After a one-second pause, opens the withdraw summary when withdrawal is allowed (otherwise only
 * logs), then clamps an out-of-range amount to the nearer bound if an amount error is showing.
 */
package com.talleren.ui.screen.wallet

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun withdrawAmountCheck(
    canWithdraw: Boolean,
    withdrawAmountInt: Double,
    minAmount: Int,
    maxAmount: Long,
    withdrawSummaryVisibility: MutableState<Boolean>,
    errorAmount: MutableState<String>,
    withdrawAmount: MutableState<String>
) {

    // Suspends the caller's coroutine, so the summary opens a second after the call.
    delay(1000)

    if (canWithdraw == false) {
        Log.d("WalletScreen23", "Can't withdraw need ekyc to be approved")
    } else {
        withdrawSummaryVisibility.value = true
    }

    // Uses the amount parsed before the pause; example: min 20, max 500, 5 writes "20", 900 writes
    // "500".
    if (errorAmount.value.isNotEmpty()) {
        if (withdrawAmountInt < minAmount) {
            withdrawAmount.value = minAmount.toString()
        } else if (withdrawAmountInt > maxAmount) {
            withdrawAmount.value = maxAmount.toString()
        }
    }
}
