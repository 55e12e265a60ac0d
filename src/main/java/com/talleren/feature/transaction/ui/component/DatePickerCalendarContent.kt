/*
 * Draws one month of a date picker as a row of weekday labels over a grid of week rows, and turns
 * taps on day cells into a start/end range. The constructor takes MutableState holders owned by
 * the caller, so the range, the calendar-selected flag and a measured size are read and written
 * here and seen by the caller. invoke is an extension on AnimatedContentScope, so it is called
 * inside an AnimatedContent block with the month to show. Each recomposition rebuilds the week
 * lists from that date and highlights every cell from the current startDate and endDate. A tap
 * updates those states and reports a finished range through onDateSelected.
 */
package com.talleren.feature.transaction.ui.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.feature.transaction.enums.DaysOfWeek
import java.time.LocalDate

/**
 * minDate and today bound the days that can be tapped; cells before minDate or after today are
 * shown as disabled.
 */
internal class DatePickerCalendarContent(
    private val contentBoxSize: MutableState<IntSize>,
    private val minDate: LocalDate,
    private val today: LocalDate,
    private val startDate: MutableState<LocalDate?>,
    private val endDate: MutableState<LocalDate?>,
    private val onDateSelected: (LocalDate, LocalDate) -> Unit,
    private val isCalendarSelected: MutableState<Boolean>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(date: LocalDate) {
        val daysOfWeekAbbreviation = DaysOfWeek.entries.map { it.abbreviation }
        val daysInMonth = date.month.length(date.isLeapYear)
        // ISO day values run from 1 for Monday to 7 for Sunday, so taking them modulo 7 puts
        // Sunday in column 0; a month starting on Wednesday (value 3) gets three leading empty
        // cells.
        val firstDayOfWeek = date.withDayOfMonth(1).dayOfWeek.value % 7
        val weeks = mutableListOf<List<Int>>()

        val daysList = mutableListOf<Int>()

        // Zeros stand for empty cells before the first day and after the last day of the month
        for (i in 0 until firstDayOfWeek) daysList.add(0)
        // A week is cut off each time seven cells have built up; for a 30-day month starting on
        // Wednesday this gives 0,0,0,1–4, then 5–11, 12–18 and 19–25, with 26–30 left over.
        for (day in 1..daysInMonth) {
            daysList.add(day)
            if (daysList.size == 7) {
                weeks.add(daysList.toList())
                daysList.clear()
            }
        }

        // The last partial week is padded with zeros to seven cells, so the 26–30 row above gets
        // two trailing blanks and every row keeps seven equal-weight cells.
        if (daysList.isNotEmpty()) {
            val emptyCount = 7 - daysList.size
            val emptyDays = List(emptyCount) { 0 }
            weeks.add(daysList + emptyDays)
        }

        Column(
            modifier = Modifier
                .onSizeChanged {
                    // Writes a third of the measured width and height into the caller's state on
                    // every size change of the column.
                    contentBoxSize.value = IntSize(it.width / 3, it.height / 3)
                }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                daysOfWeekAbbreviation.forEach { day ->
                    GZWordCommonText(
                        day,
                        fontFamily = openSansRegularFont,
                        color = Color_B9B3C8,
                        style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center),
                        modifier = Modifier
                            .weight(1f)
                            .background(Color_2C2931)
                            .padding(8.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Each week gets a 7.67dp gap above it, so the grid also begins with that gap below
            // the 8dp spacer.
            weeks.forEach { week ->
                Spacer(modifier = Modifier.height(7.67.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    week.forEach { day ->
                        val d = date.withDayOfMonth(if (day < 1) 1 else day)
                        val isDisabled =
                            day == 0 || d.isBefore(minDate) || d.isAfter(today)
                        val isStart = d == startDate.value
                        val isEnd = d == endDate.value
                        // LocalDate is Comparable, so this is an inclusive range check and also
                        // covers the start and end cells; it stays false until both ends are set.
                        val isInRange =
                            startDate.value != null && endDate.value != null && d in startDate.value!!..endDate.value!!
                        // Today is highlighted only while no start or end date is chosen, so the
                        // range highlight replaces it once selection starts.
                        val isToday =
                            d == today && startDate.value == null && endDate.value == null

                        // The same condition drives the fill, the border and the text colour, so a
                        // disabled cell never shows the highlight even if it matches the range.
                        val backgroundBrush = Brush.linearGradient(
                            if (!isDisabled && (isStart || isEnd || isInRange || isToday)) {
                                listOf(
                                    Color(0xFFFFBA59).copy(alpha = 0.2f),
                                    Color(0xFFFF8737).copy(alpha = 0.2f)
                                )
                            } else {
                                listOf(Color_2C2931, Color_2C2931)
                            }
                        )
                        val borderBrush = Brush.linearGradient(
                            if (!isDisabled && (isStart || isEnd || isInRange || isToday)) {
                                listOf(Color(0xFFFFD180), Color(0xFFF57C00))
                            } else {
                                listOf(Color_2C2931, Color_2C2931)
                            }
                        )

                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        brush = backgroundBrush,
                                        shape = RoundedCornerShape(10.dp)
                                    )
                                    .border(1.dp, borderBrush, RoundedCornerShape(10.dp))
                                    .clickable(
                                        interactionSource = null,
                                        indication = null,
                                        enabled = !isDisabled
                                    ) {
                                        // Any tap on an enabled cell sets the calendar-selected
                                        // flag, including the first tap that only sets a start
                                        // date.
                                        isCalendarSelected.value = true
                                        // Taps cycle through three states: first tap sets the
                                        // start, second tap sets the end, third tap starts a new
                                        // range.
                                        if (startDate.value == null) {
                                            startDate.value = d
                                        } else if (endDate.value == null) {
                                            // A second tap earlier than the start swaps the two,
                                            // so startDate never comes after endDate; tapping the
                                            // same day twice gives a one-day range.
                                            if (d < startDate.value!!) {
                                                endDate.value = startDate.value
                                                startDate.value = d
                                            } else {
                                                endDate.value = d
                                            }
                                        } else {
                                            // With a full range already set, the tap begins a new
                                            // range at d and clears the end.
                                            startDate.value = d
                                            endDate.value = null
                                        }

                                        // The callback fires only after a tap that completes a
                                        // range, never after the first or the restarting tap.
                                        if (startDate.value != null && endDate.value != null) {
                                            onDateSelected(
                                                startDate.value!!,
                                                endDate.value!!
                                            )
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // Blank cells draw empty text; disabled days use the dimmest
                                // colour, highlighted days use white, and all others the plain
                                // label colour.
                                GZWordCommonText(
                                    if (day == 0) "" else day.toString(),
                                    fontFamily = openSansRegularFont,
                                    color = if (isDisabled) {
                                        Color_403C48
                                    } else if (!isStart && !isEnd && !isInRange && !isToday) {
                                        Color_B9B3C8
                                    } else {
                                        Color.White
                                    },
                                    style = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center),
                                    modifier = Modifier.wrapContentSize()
                                )
                            }
                        }
                        // The gap follows every cell, including the seventh, so each row ends with
                        // a trailing 7.67dp space.
                        Spacer(modifier = Modifier.width(7.67.dp))

                    }
                }
            }
        }
    }
}
