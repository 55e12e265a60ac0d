/*
 * Draws one tappable year preset for a lazy list and applies it to shared picker state. The list
 * index picks a number from items, and the click handler passes it to LocalDate.withYear on today
 * to build a single date. That date is written into the selected, start and end states, the
 * calendar and year dropdown flags are cleared, and onDateSelected receives it as both ends of the
 * range. The shared disabled flag both blocks clicks and dims the label.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

import java.time.LocalDate

class DatePickerPresetItem(
    private val items: List<Int>,
    private val backgroundColor: Brush,
    private val borderColor: Brush,
    private val today: LocalDate,
    private val startDate: MutableState<LocalDate>,
    private val endDate: MutableState<LocalDate>,
    private val onDateSelected: (startDate: LocalDate, endDate: LocalDate) -> Unit,
    private val isDisabledDelegate: MutableState<Boolean>,
    private val selectedDate: MutableState<LocalDate>,
    private val isCalendarSelectedDelegate: MutableState<Boolean>,
    private val isDropdownYearExpandedDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // Index must lie within items; the value is both the shown label and the year given to
        // withYear.
        val presetIndex = items[index]
        // Reading the state during composition makes this item recompose whenever the shared
        // disabled flag changes.
        val isDisabled by isDisabledDelegate
        // Background and border come before padding, so both cover the padded box, while clickable
        // comes after it and reacts only to taps on the inner text area. In the click handler
        // withYear keeps month and day, so 29 February becomes 28 February in a non-leap year;
        // start and end are both set before the callback reads them, so it gets the same date
        // twice.
        GZWordCommonText(
            text = presetIndex.toString(),
            modifier = Modifier
                .background(
                    brush = backgroundColor,
                    shape = RoundedCornerShape(10.dp),
                )
                .border(
                    width = 0.5.dp,
                    brush = borderColor,
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(horizontal = 34.dp, vertical = 10.dp)
                .clickable(
                    enabled = !isDisabled,
                    onClick = {
                        val date = today.withYear(presetIndex)
                        selectedDate.value = date
                        startDate.value = date
                        isCalendarSelectedDelegate.value = false
                        isDropdownYearExpandedDelegate.value = false
                        endDate.value = date
                        onDateSelected(startDate.value, endDate.value)
                    },
                ),
            style = TextStyle(
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            ),
            fontFamily = openSansBoldFont,
            color = if (isDisabled) Color_403C48 else Color.White,
        )
    }
}
