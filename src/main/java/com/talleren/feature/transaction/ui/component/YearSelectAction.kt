/*
 * Runs when a year is picked from the year dropdown: it marks the calendar as selected, toggles
 * the dropdown, and for a year other than the current one moves selectedDate into that year.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class YearSelectAction(
    private val year: Int,
    private val today: LocalDate,
    private val selectedDate: MutableState<LocalDate?>,
    private val startDate: MutableState<LocalDate?>,
    private val isCalendarSelected: MutableState<Boolean>,
    private val isDropdownYearExpanded: MutableState<Boolean>,
    private val endDate: MutableState<LocalDate?>,
    private val onDateSelected: (LocalDate, LocalDate) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        isCalendarSelected.value = true
        isDropdownYearExpanded.value = !isDropdownYearExpanded.value
        // Picking the current year only changes the two flags and leaves selectedDate untouched.
        if (year != today.year) {
            // The new date is the day 60 days before today if it falls in the picked year, and
            // otherwise January 1 of that year; if today is the 20th of January, picking the
            // previous year gives the 21st of November.
            selectedDate.value = LocalDate.of(
                year,
                if (year == today.minusDays(60).year) today.minusDays(60).month else today.withMonth(
                    1
                ).month,
                if (year == today.minusDays(60).year) today.minusDays(60).dayOfMonth else 1
            )
            // An already complete range is reported again through onDateSelected; with either end
            // missing, nothing is reported.
            startDate.value?.let { start ->
                endDate.value?.let { end ->
                    onDateSelected(start, end)
                }
            }
        }
    }
}
