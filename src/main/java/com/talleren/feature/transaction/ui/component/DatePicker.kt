package com.talleren.feature.transaction.ui.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import kotlinx.datetime.LocalTime
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The date range panel of the history date dialog: a month calendar (days after today or more than
 * 60 days back are disabled) whose taps set startDate and endDate, the time range below it, and
 * Confirm. The arrows page the shown month.
 */
@Composable
fun DatePicker(
    model: MainViewModel,
    startDate: MutableState<LocalDate?>,
    endDate: MutableState<LocalDate?>,
    startTime: LocalTime,
    endTime: LocalTime,
    onValueChangeFinished: (LocalDate, LocalDate) -> Unit,
    onConfirm: () -> Unit,
) {
    val today = remember { LocalDate.now() }
    val shownMonth = remember { mutableStateOf((startDate.value ?: today).withDayOfMonth(1)) }
    val calendar = DatePickerCalendarContent(
        remember { mutableStateOf(IntSize.Zero) }, today.minusDays(60), today, startDate, endDate,
        onValueChangeFinished, remember { mutableStateOf(false) },
    )
    val style = TextStyle(color = Color_B9B3C8, fontSize = 16.sp, textAlign = TextAlign.Center)
    Column(Modifier.fillMaxWidth().background(Color_2C2931).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GZWordCommonText("<", style = style, modifier = Modifier.padding(12.dp)
                .clickable { shownMonth.value = shownMonth.value.minusMonths(1) })
            GZWordCommonText(shownMonth.value.format(DateTimeFormatter.ofPattern("MMMM yyyy")), style = style,
                modifier = Modifier.weight(1f))
            GZWordCommonText(">", style = style, modifier = Modifier.padding(12.dp)
                .clickable { shownMonth.value = shownMonth.value.plusMonths(1) })
        }
        AnimatedContent(shownMonth.value) { month -> with(calendar) { invoke(month) } }
        GZWordCommonText("$startTime - $endTime", style = style, modifier = Modifier.fillMaxWidth().padding(12.dp))
        GZBasicButton(Modifier.fillMaxWidth(), text = "Confirm", enabled = startDate.value != null, onClick = onConfirm)
    }
}
