/*
 * Builds a scrolling wheel time picker in Compose that reports the chosen time as a kotlinx
 * `LocalTime`. `TimePicker` looks at the format and hands off to either a 12-hour or a 24-hour
 * layout. Each layout keeps one `PickerState` per column and draws a highlight strip behind a row
 * of `PickerItem` wheels. Whenever any wheel settles, the selected strings of all columns are read
 * back through an `onPickerValueChange` overload, turned into a `LocalTime` and passed to
 * `onValueChange`. The 12-hour layout also remembers the last hour so it can scroll the AM/PM
 * column when the hour wheel moves between 11 and 0.
 */
package com.talleren.feature.transaction.ui.component.timepicker

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.feature.transaction.ui.model.PickerState
import com.talleren.feature.transaction.ui.model.rememberPickerState
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.Locale

/**
 * Turns the three 12-hour columns into a 24-hour `LocalTime`. Hour or minute text that does not
 * parse becomes 0. The period string is compared with the label for the same `LocaleTimeFormat`,
 * so it only matches when the period list was built with that same format. If the label matches
 * neither AM nor PM, the hour passes through unchanged.
 */
private fun onPickerValueChange(
    clockCurrentTimeState: PickerState,
    clockChineseTimeState: PickerState,
    clockMinuteTimeState: PickerState,
    format12HourOption: LocaleTimeFormat,
    timeValue: (LocalTime) -> Unit
) {
    val merdiemValue = clockCurrentTimeState.selectedItem
    var clockHourValue = clockChineseTimeState.selectedItem.toIntOrNull() ?: 0
    val clockMinuteValue = clockMinuteTimeState.selectedItem.toIntOrNull() ?: 0

    when (format12HourOption) {
        LocaleTimeFormat.ENGLISH -> {
            when {
                // AM with "12" means midnight, so 12 AM becomes hour 0. Any other AM hour is
                // already correct as a 24-hour value.
                merdiemValue == TimePeriod.AM.getLabel(LocaleTimeFormat.ENGLISH) && clockHourValue == 12 -> {
                    clockHourValue = 0
                }

                // PM adds 12 except at noon: "03" PM becomes 15, while "12" PM stays 12. Because
                // the hour list only reaches "12", the largest result is 11 PM, which gives 23.
                merdiemValue == TimePeriod.PM.getLabel(LocaleTimeFormat.ENGLISH) && clockHourValue != 12 -> {
                    clockHourValue += 12
                }
            }
        }

        LocaleTimeFormat.CHINEESE -> {
            when {
                merdiemValue == TimePeriod.AM.getLabel(LocaleTimeFormat.CHINEESE) && clockHourValue == 12 -> {
                    clockHourValue = 0
                }

                merdiemValue == TimePeriod.PM.getLabel(LocaleTimeFormat.CHINEESE) && clockHourValue != 12 -> {
                    clockHourValue += 12
                }
            }
        }
    }

    // `LocalTime` validates its arguments and throws on an out-of-range hour or minute, so the
    // conversions above must keep the hour in 0..23.
    val currentTime = LocalTime(
        clockHourValue,
        clockMinuteValue
    )

    Log.d("Adjusted", "Selected Time: $currentTime")
    timeValue(currentTime)
}

/**
 * Converts the 24-hour columns with no period handling: the parsed hour and minute are used as
 * they are, and text that does not parse falls back to 0.
 */
private fun onPickerValueChange(
    clockChineseTimeState: PickerState,
    clockMinuteTimeState: PickerState,
    timeValue: (LocalTime) -> Unit
) {
    val clockHourValue = clockChineseTimeState.selectedItem.toIntOrNull() ?: 0
    val clockMinuteValue = clockMinuteTimeState.selectedItem.toIntOrNull() ?: 0

    val currentTime = LocalTime(
        clockHourValue,
        clockMinuteValue
    )
    timeValue(currentTime)
}

/**
 * @param modifier               Modifier for styling
 * @param format                 Time format option (12-hour or 24-hour)
 * @param itemHeight [Dp]                 Height of the Item Picker.
 * @param visibleItemsCount [Int]        Number of visible text elements at a given time
 * @param label                  Label configuration for the picker items
 * @param selector                 Selector configuration for highlighting the selected item
 * @param time               Current selected time
 * @param onValueChange          Callback when a new time is selected
 */
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    itemHeight: Dp,
    visibleItemsCount: Int = TimePickerDefaults.visibleItemsCount,
    label: ItemLabel = TimePickerDefaults.itemLabel(),
    time: LocalTime = LocalTime(0, 0),
    format: TimeFormat = TimePickerDefaults.timeFormat,
    selector: PickerSelector = TimePickerDefaults.pickerSelector(),
    onValueChange: (LocalTime) -> Unit
) {
    // Only the 12-hour path receives the locale format for its period labels. Both paths get the
    // label's style and color as separate arguments.
    if (format.is24Hour()) {
        TimePicker24Hour(
            modifier = modifier,
            itemHeight = itemHeight,
            visibleItemCount = visibleItemsCount,
            textStyle = label.style,
            textColor = label.color,
            time = time,
            selector = selector,
            onValueChange = onValueChange
        )
    } else {
        TimePicker12Hour(
            modifier = modifier,
            itemHeight = itemHeight,
            visibleItemCount = visibleItemsCount,
            textStyle = label.style,
            textColor = label.color,
            time = time,
            format = format.localeTimeFormat,
            selector = selector,
            onValueChange = onValueChange
        )
    }
}

@Composable
private fun TimePicker12Hour(
    modifier: Modifier = Modifier,
    itemHeight: Dp,
    visibleItemCount: Int = 6,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    textColor: Color = Color.Unspecified,
    time: LocalTime,
    format: LocaleTimeFormat,
    selector: PickerSelector,
    onValueChange: (LocalTime) -> Unit
) {
    // A keyless `remember` keeps the lists built on the first composition. The period labels come
    // from the locale format, with AM at index 0 and PM at index 1.
    val amPmItems = remember { listOf(TimePeriod.AM.getLabel(format), TimePeriod.PM.getLabel(format)) }
    // Gives 13 entries, "00" through "12", so each entry's index equals its numeric hour.
    val hours = remember { (0..12).map { String.format(Locale.ROOT, "%02d", it) } }
    // The minute labels are zero-padded "00" to "59", so a minute value is also its own index.
    val minutes = remember { (0..59).map { String.format(Locale.ROOT, "%02d", it) } }
    val scope = rememberCoroutineScope()
    // Hours 0–11 start on AM (index 0) and hours 12–23 start on PM (index 1).
    val amPmPickerState = rememberPickerState(
        selectedItem = when {
            time.hour < 12 -> amPmItems[0]
            else -> amPmItems[1]
        },
        initialIndex = when {
            time.hour < 12 -> 0
            else -> 1
        }
    )
    // Maps the 24-hour value onto the 12-hour display. Hours 0 and 12 both show "12" at index 12.
    // For example, 15:30 gives 15 % 12 = 3, which shows "03" at index 3.
    val hourPickerState = rememberPickerState(
        selectedItem = when {
            time.hour % 12 == 0 -> 12
            else -> time.hour % 12
        }.toString().padStart(2, '0'),
        initialIndex = when {
            time.hour % 12 == 0 -> 12
            else -> time.hour % 12
        }
    )
    // The minute is clamped to 0..59 and padded, and its index is found by text. For example,
    // minute 7 becomes "07", which sits at index 7.
    val minuteState = rememberPickerState(
        selectedItem = String.format(Locale.ROOT, "%02d", time.minute.coerceIn(0, 59)),
        initialIndex = run {
            val minuteFormat = String.format(Locale.ROOT, "%02d", time.minute.coerceIn(0, 59))
            minutes.indexOf(minuteFormat)
        }
    )
    // Starts at the same display hour as the hour wheel. The hour handler compares each new
    // selection against this value to detect a wrap across 11 and 0.
    var previousHour by remember {
        mutableIntStateOf(
            when {
                time.hour % 12 == 0 -> 12
                else -> time.hour % 12
            }
        )
    }
    Box(
        modifier = modifier.fillMaxWidth(1f)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = modifier.fillMaxWidth(1f)) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Stacks the highlight and the wheel row in one `Box`. The highlight is
                    // centered so it lies behind the middle row of the wheels. Its height is a
                    // fixed 40dp, whatever `itemHeight` is.
                    Box(modifier = Modifier.fillMaxWidth(1f)) {
                        // Highlight behind the selected row
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .align(Alignment.Center)
                                .padding(horizontal = 40.dp)
                                .height(40.dp)
                                .background(selector.color, selector.shape)
                                .then(
                                    if (selector.border != null) {
                                        // The border modifier is only chained when the selector
                                        // defines a border; otherwise `Modifier` adds nothing.
                                        Modifier.border(selector.border.width, selector.border.brush, selector.shape)
                                    } else {
                                        Modifier
                                    }
                                )
                        )
                        // The row's 50dp inset is 10dp wider on each side than the highlight's
                        // 40dp, so the strip reaches past the outer columns. The three wheels
                        // share the width equally through `weight(1f)`.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 50.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The hour wheel does not loop. Its handler reports the time first,
                            // using whatever period is selected at that moment. It then launches a
                            // coroutine, because `scrollToItem` is a suspend function.
                            PickerItem(
                                modifier = Modifier.weight(1f),
                                items = hours,
                                state = hourPickerState,
                                visibleItemsCount = visibleItemCount,
                                textModifier = Modifier.padding(2.dp),
                                isInfinite = false,
                                textStyle = textStyle,
                                textColor = textColor,
                                itemHeight = itemHeight,
                                onItemSelected = {
                                    onPickerValueChange(amPmPickerState, hourPickerState, minuteState, format, onValueChange)
                                    scope.launch {
                                        val hour = hourPickerState.selectedItem.toIntOrNull() ?: 0
                                        // Flip AM/PM when the hour wraps between 11 and 0
                                        when {
                                            hour == 0 && previousHour == 11 -> {
                                                // Toggles between the two period indices: a first
                                                // visible index of 0 gives (0 + 1) % 2 = 1, and 1
                                                // gives (1 + 1) % 2 = 0.
                                                val index = (amPmPickerState.lazyListState.firstVisibleItemIndex % amPmItems.size + 1) % amPmItems.size
                                                amPmPickerState.lazyListState.scrollToItem(index)
                                            }

                                            // The reverse direction, from 0 back to 11, applies
                                            // the same toggle to the period column.
                                            hour == 11 && previousHour == 0 -> {
                                                val index = (amPmPickerState.lazyListState.firstVisibleItemIndex % amPmItems.size + 1) % amPmItems.size
                                                amPmPickerState.lazyListState.scrollToItem(index)
                                            }
                                        }
                                        // Updated after the checks so that the next selection is
                                        // compared against this one.
                                        previousHour = hour
                                    }
                                }
                            )

                            // The minute wheel loops. The lambda's `time` parameter shadows the
                            // outer `time` argument, and it is only used for the log line.
                            PickerItem(
                                modifier = Modifier.weight(1f),
                                items = minutes,
                                state = minuteState,
                                visibleItemsCount = visibleItemCount,
                                textModifier = Modifier.padding(2.dp),
                                isInfinite = true,
                                textStyle = textStyle,
                                textColor = textColor,
                                itemHeight = itemHeight,
                                onItemSelected = { time ->
                                    Log.d("PickerTime", "Selected Time: $time")
                                    onPickerValueChange(amPmPickerState, hourPickerState, minuteState, format, onValueChange)
                                }
                            )

                            // The period wheel always shows 3 items, whatever `visibleItemCount`
                            // is, and it does not loop over its two labels.
                            PickerItem(
                                modifier = Modifier.weight(1f),
                                items = amPmItems,
                                state = amPmPickerState,
                                visibleItemsCount = 3,
                                textModifier = Modifier.padding(8.dp),
                                isInfinite = false,
                                textStyle = textStyle,
                                textColor = textColor,
                                itemHeight = itemHeight,
                                onItemSelected = {
                                    onPickerValueChange(amPmPickerState, hourPickerState, minuteState, format, onValueChange)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default `time` reads the current wall-clock time in the system zone. `TimePicker` always
 * passes its own `time`, though, so that default only applies to direct callers.
 */
@Composable
private fun TimePicker24Hour(
    modifier: Modifier = Modifier,
    itemHeight: Dp = 2.dp,
    visibleItemCount: Int = 5,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    textColor: Color = Color.Unspecified,
    time: LocalTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time,
    selector: PickerSelector,
    onValueChange: (LocalTime) -> Unit
) {
    // Hours are unpadded, "0" to "23", so `indexOf(hour.toString())` below returns the hour
    // itself.
    val hours = remember { (0..23).map { it.toString() } }
    val minutes = remember { (0..59).map { String.format(Locale.ROOT, "%02d", it) } }
    val hourState = rememberPickerState(
        selectedItem = time.hour.toString(),
        initialIndex = hours.indexOf(
            time.hour.toString()
        )
    )
    // `selectedItem` holds the index as text, not the padded label. For example, minute 5 gives
    // index 5 and stores "5", which still parses back to 5 in `onPickerValueChange`.
    val minuteState = rememberPickerState(
        selectedItem = minutes.indexOf(time.minute.toString().padStart(2, '0')).toString(),
        initialIndex = minutes.indexOf(time.minute.toString().padStart(2, '0'))
    )

    Box(
        modifier = modifier.fillMaxWidth(1f)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = modifier.fillMaxWidth(1f)) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The highlight's height follows the text style: its line height is converted
                    // to dp, then 20dp is added. Its inset is 20dp against the row's 50dp, so it
                    // extends 30dp past the wheels on each side.
                    Box(modifier = Modifier.fillMaxWidth(1f)) {
                        // Highlight behind the selected row, sized from the text line height
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .align(Alignment.Center)
                                .padding(horizontal = 20.dp)
                                .height(with(LocalDensity.current) { textStyle.lineHeight.toDp() } + 20.dp)
                                .background(selector.color, selector.shape)
                                .then(
                                    if (selector.border != null) {
                                        Modifier.border(selector.border.width, selector.border.brush, selector.shape)
                                    } else {
                                        Modifier
                                    }
                                )
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 50.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both 24-hour wheels loop, and either one re-reads both states when
                            // it settles. Only the hour wheel uses the caller's
                            // `visibleItemCount`.
                            PickerItem(
                                modifier = Modifier.weight(1f),
                                items = hours,
                                state = hourState,
                                visibleItemsCount = visibleItemCount,
                                isInfinite = true,
                                textStyle = textStyle,
                                textColor = textColor,
                                itemHeight = itemHeight,
                                onItemSelected = { _ ->
                                    onPickerValueChange(hourState, minuteState, onValueChange)
                                }
                            )

                            // The colon has no weight, so it takes its natural width between the
                            // two equally weighted wheels.
                            GZWordCommonText(
                                text = ":",
                                style = textStyle,
                                color = textColor
                            )

                            // The minute wheel always shows 10 items, whatever `visibleItemCount`
                            // is.
                            PickerItem(
                                modifier = Modifier.weight(1f),
                                items = minutes,
                                state = minuteState,
                                visibleItemsCount = 10,
                                isInfinite = true,
                                textStyle = textStyle,
                                textColor = textColor,
                                itemHeight = itemHeight,
                                onItemSelected = {
                                    onPickerValueChange(hourState, minuteState, onValueChange)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun TimePickerPreview() {
    // Renders both variants on a white background with 20dp between them. Each one logs the times
    // it reports.
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // A 24-hour picker that uses the default label, selector and start time of 00:00.
        TimePicker(
            format = TimeFormat.TWENTY_FOUR_HOUR,
            itemHeight = 20.dp,
            onValueChange = { newTime ->
                Log.d("TimePicker", "Selected Time: $newTime")
            }
        )
        // `RoundedCornerShape` with an `Int` argument takes a percentage, so the corners are
        // rounded at 16 percent of the shape's size.
        val gzPickerPreview = TimePickerDefaults.pickerSelector(
            shape = RoundedCornerShape(16),
            color = Color.Gray.copy(alpha = 0.4f)
        )
        // Midnight in the 12-hour picker starts on "12", "00" and AM, matching the mapping in
        // `TimePicker12Hour`.
        TimePicker(
            itemHeight = 200.dp,
            visibleItemsCount = 5,
            time = LocalTime(0, 0),
            format = TimeFormat.TWELVE_HOUR,
            selector = gzPickerPreview,
            onValueChange = { newTime ->
                Log.d("TimePicker", "Selected Time: $newTime")
            }
        )
    }
}
