/*
 * Opens the deposit summary dialog and, while an amount error is set, snaps the entered amount to
 * the nearest bound of the allowed range.
 */
package com.talleren.ui.screen.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.validateDepositAmount(
    depositAmountInt: Double,
    minAmount: Int,
    maxAmount: Long?,
    depositSummaryDialogVisibility: MutableState<Boolean>,
    errorAmount: MutableState<String>,
    depositAmount: MutableState<String>,
) {
    setDepositSummaryDialogVisibility(
        depositSummaryDialogVisibility,
        true
    )
    // Clamp the amount into the allowed range when an error is shown
    if (getErrorAmount(errorAmount).isNotEmpty()) {
        // Example: with minAmount 100 and an entered 40.0, the amount text becomes "100"; the
        // error text is not changed here.
        if (depositAmountInt < minAmount) {
            setDepositAmount(
                depositAmount,
                minAmount.toString()
            )

        } else if (maxAmount != null && depositAmountInt > maxAmount) {
            setDepositAmount(
                depositAmount,
                maxAmount.toString()
            )

        }
    }
}
