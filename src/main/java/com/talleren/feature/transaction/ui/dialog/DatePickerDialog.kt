/*
 * Shows a date range picker as a panel over a dimmed full-screen backdrop. A header titled "Date"
 * calls onDismiss when closed. Below it, DatePicker gets the caller's start and end date states,
 * the two time values and the view model, which defaults to one resolved by Koin. Selections reach
 * the caller through those shared states and through onDatesChanged, which is passed as the
 * picker's onValueChangeFinished. onConfirm goes straight to the picker.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.feature.transaction.ui.component.DatePicker
import kotlinx.datetime.LocalTime as DateValue
import java.time.LocalDate
import org.koin.androidx.compose.koinViewModel

@Composable
fun DatePickerDialog(
    model: MainViewModel = koinViewModel(),
    startDate: MutableState<LocalDate?>,
    endDate: MutableState<LocalDate?>,
    startTime: DateValue,
    endTime: DateValue,
    onDatesChanged: (LocalDate, LocalDate) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    // screenHeightDp is already in dp, so the product is used as a dp count: an 800 dp screen
    // gives a 640 dp panel.
    val windowHeight = androidx.compose.ui.platform.LocalConfiguration.current.screenHeightDp
    // The outer box fills the screen with an 80% opaque black scrim and pins its content to the
    // bottom, so the panel rises from the lower edge.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f), RectangleShape),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The dialog content takes 80% of the window height
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((windowHeight * 0.8).dp)
                .background(Color.Transparent, RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                DialogHeader("Date", onClose = onDismiss)
                // Keying remember on onDatesChanged keeps the same lambda instance across
                // recompositions until the caller supplies a new callback, so the picker receives
                // a stable argument.
                val onRangeChanged = remember(onDatesChanged) {
                    { start: LocalDate, end: LocalDate -> onDatesChanged(start, end) }
                }
                // The date states are passed as MutableState rather than values, so the picker can
                // write a new selection that the caller's composition observes directly.
                DatePicker(
                    model,
                    startDate,
                    endDate,
                    startTime,
                    endTime,
                    onValueChangeFinished = onRangeChanged,
                    onConfirm = onConfirm
                )
            }
        }
    }
}
