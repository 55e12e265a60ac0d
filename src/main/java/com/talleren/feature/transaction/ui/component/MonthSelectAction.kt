/*
 * Click handler that closes month selection and moves the shared selected date to a fixed 1-based
 * month, keeping the year.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class MonthSelectAction(
    private val isMonthSelectionActivated: MutableState<Boolean>,
    private val selectedDate: MutableState<LocalDate>,
    private val monthIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        isMonthSelectionActivated.value = false
        // withMonth keeps the day where it can and clamps it otherwise, so 31 March moved to month
        // 4 becomes 30 April.
        selectedDate.value = selectedDate.value.withMonth(monthIndex)
    }
}
