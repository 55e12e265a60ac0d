/*
 * Shows a full-window modal for picking a start and an end time, editing local copies and handing
 * both back only on confirm. TimePickerDialog keeps two selection flags and two temporary times in
 * remembered state. TimeRange displays the times and flips the flags when a chip is tapped, and
 * the single TimePicker writes into whichever time the flags mark as active. Confirm passes both
 * temporary values to onConfirm and then calls onDismiss, while Cancel and outside dismissal call
 * only onDismiss, so the caller's values are left untouched.
 */
package com.talleren.feature.transaction.ui.dialog

import He.x_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.DarkerYellow
import com.talleren.designsystem.Color_1B181E
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_322F37
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_A59FB3
import com.talleren.designsystem.Color_FF9F40
import com.talleren.designsystem.Color_FFD17C
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.feature.transaction.R
import com.talleren.feature.transaction.ui.component.timepicker.TimeFormat
import com.talleren.feature.transaction.ui.component.timepicker.TimePicker
import com.talleren.feature.transaction.ui.component.timepicker.TimePickerDefaults
import org.koin.androidx.compose.koinViewModel

/**
 * startTime and endTime only seed the remembered copies on first composition, because the remember
 * calls take no keys; new arguments passed while the dialog stays composed are not picked up.
 */
@Composable
fun TimePickerDialog(
    model: MainViewModel = koinViewModel(),
    startTime: x_2,
    endTime: x_2,
    onConfirm: (startTime: x_2, endTime: x_2) -> Unit,
    onDismiss: () -> Unit = {}
) {

    // Every click handler in TimeRange sets one flag true and the other false, so exactly one end
    // is active at a time, and the start end is active when the dialog opens.
    val isStartDateSelected = remember { mutableStateOf(true) }
    val isEndDateSelected = remember { mutableStateOf(false) }

    // These copies absorb every picker change, so nothing reaches the caller until Confirm.
    var tempStartTime by remember { mutableStateOf(startTime) }
    var tempEndTme by remember { mutableStateOf(endTime) }

    // Turning off the platform default width lets the content span the whole window, so the Box
    // below can centre the card and size it through its own padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // System bar and IME padding keep the centred card clear of the status bar, navigation bar
        // and on-screen keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .imePadding()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before fillMaxWidth, so the card is the window width minus 64dp. Clip
            // comes before background so the fill follows the rounded corners.
            Column(
                modifier = Modifier
                    .padding(32.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color_2C2931),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                DialogHeader("Choose Time", onDismiss, 38.dp, Color_322F37)

                // The MutableState objects themselves are passed, not their values, so taps inside
                // TimeRange change flags owned here and recompose this dialog.
                TimeRange(tempStartTime, tempEndTme, isStartDateSelected, isEndDateSelected)

                // When the start flag flips, the keyed block is discarded and rebuilt. Any state
                // TimePicker remembers internally is dropped, and the new instance starts from the
                // newly selected end's time instead of showing the previous end's.
                key(isStartDateSelected.value) {
                TimePicker(
                    Modifier.padding(top = 10.dp),
                    1.dp,
                    initialStartTime = if (isStartDateSelected.value) tempStartTime else tempEndTme,
                    timeFormat = TimeFormat.TWELVE_HOUR,
                    pickerSelector = TimePickerDefaults.pickerSelector(
                        shape = RoundedCornerShape(5.dp),
                        highlightColor = Color_1B181E
                    ),
                    onTimeChanged = { newTime ->
                        if (isStartDateSelected.value) {
                            // The flag is read when the callback runs, so each change lands on the
                            // end that is active at that moment.
                            tempStartTime = newTime
                        } else {
                            tempEndTme = newTime
                        }
                    }
                )
                }


                // Both temporary times are sent whether or not either was edited. onConfirm runs
                // before onDismiss, so the caller has the values before the dialog is closed.
                GZBasicButton(
                    label = "Confirm",
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .width(204.dp)
                        .height(36.dp),
                    enabled = true,
                    onClick = {
                        onConfirm(tempStartTime, tempEndTme)
                        onDismiss()
                    }
                )
                // Only onDismiss is called, so edits held in the temporary times are dropped.
                TextButton(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .padding(top = 3.dp)
                ) {
                    Text("Cancel")
                }

            }
        }
    }
}

/**
 * Draws the start and end chips side by side with "TO" between them, styling each one from its own
 * flag and switching the active end when a chip is tapped.
 */
@Composable
private fun TimeRange(
    startTime: x_2,
    endTime: x_2,
    isStartDateSelected: MutableState<Boolean>,
    isEndDateSelected: MutableState<Boolean>
) {
    // In drawBehind the solid colour is painted first and the gradient at 20% alpha on top of it.
    // The gradient stops sit at about 10% and 94% of the chip width.
    val selectedBgColor = Color(0xFF2F2C34)
    val selectedBrush = Brush.horizontalGradient(
        0.0963f to Color(0xFFFFBA59).copy(alpha = 0.2f),
        0.9364f to Color(0xFFFF8737).copy(alpha = 0.2f)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the start chip sits inside an extra Box with its own rounded background; the end
        // chip below has no such wrapper.
        Box(
            modifier = Modifier
                .background(Color_2F2C34, RoundedCornerShape(10.dp))
                .wrapContentSize()
        ) {
            // Clip comes first, so both the highlight and the border follow the rounded shape.
            // Clickable is chained after the 24/12dp padding, so it applies to the inset area
            // inside that padding.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .drawBehind {
                        // Highlight the selected range end
                        if (isStartDateSelected.value) {
                            drawRect(color = selectedBgColor)
                            drawRect(brush = selectedBrush)
                        }
                    }
                    .border(
                        1.dp,
                        Brush.linearGradient(
                            if (isStartDateSelected.value) {
                                // A selected chip gets a two-colour border gradient.
                                // Brush.linearGradient needs at least two colours, so the
                                // unselected border repeats one colour to look flat.
                                listOf(Color_FFD17C, Color_FF9F40)
                            } else {
                                listOf(Color_403C48, Color_403C48)
                            }
                        ),
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 12.dp)
                    .clickable(interactionSource = null, indication = null) {
                        // Null interactionSource and indication mean no ripple. Tapping the chip
                        // that is already selected writes the same values and changes nothing.
                        isStartDateSelected.value = true
                        isEndDateSelected.value = false
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon tint follows the same flag as the border and highlight.
                Icon(
                    painter = painterResource(R.drawable.ic_clock),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = if (isStartDateSelected.value) DarkerYellow else Color_A59FB3
                )
                // The time is shown with its own toString, so the display format comes from the
                // x_2 type and not from this composable.
                GZWordCommonText(
                    text = startTime.toString(),
                    color = Color.White,
                    style = TextStyle(fontSize = 16.sp),
                )
            }
        }
        // This separator sits between the two chips, with 12dp of padding on each side.
        GZWordCommonText(
            text = "TO",
            color = Color.White,
            style = TextStyle(fontSize = 14.sp),
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        // This chip mirrors the start chip but reads isEndDateSelected.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .drawBehind {
                    if (isEndDateSelected.value) {
                        drawRect(color = selectedBgColor)
                        drawRect(brush = selectedBrush)
                    }
                }
                .border(
                    1.dp,
                    Brush.linearGradient(
                        if (isEndDateSelected.value) {
                            listOf(Color_FFD17C, Color_FF9F40)
                        } else {
                            listOf(Color_403C48, Color_403C48)
                        }
                    ),
                    RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .clickable(interactionSource = null, indication = null) {
                    // This tap makes the end active, and the dialog's key then rebuilds the picker
                    // at tempEndTme.
                    isStartDateSelected.value = false
                    isEndDateSelected.value = true
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = if (isEndDateSelected.value) DarkerYellow else Color_A59FB3
            )
            // endTime is shown through toString, the same way as the start time.
            GZWordCommonText(
                text = endTime.toString(),
                color = Color.White,
                style = TextStyle(fontSize = 16.sp),
            )
        }
    }
}
