/*
 * Compose dialog wrappers that place shared dialog content inside a platform Dialog, plus a
 * countdown confirmation dialog and a timestamp formatter. Each wrapper passes its close or
 * dismiss callback to the Dialog's dismiss request and hands the other settings to a matching
 * content composable. TongitsInfoConfirmDialog derives hour, minute and second strings from the
 * bean's early enter time and recomposes once per second until the countdown is marked finished.
 * convertTimestampToDateTime turns epoch seconds into Manila wall-clock text.
 */
package com.talleren.designsystem.components

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.utils.getResponsiveDialogDimensions
import kotlinx.coroutines.delay
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun CommonDialog(
    title: String = "Sample Title",
    onClose: () -> Unit = {},
    showClose: Boolean = true,
    dimensions: Pair<Dp, Dp?> = getResponsiveDialogDimensions(),
    hasPadding: Boolean = false,
    content: @Composable () -> Unit = {},
) {
    // The same onClose serves the platform dismiss request (back press or outside tap) and the
    // content's close control. Only the width from dimensions is forwarded, so its second value
    // has no effect here.
    Dialog(onClose) {
        CommonDialogContent(title = title, onClose = {
            onClose()
        }, showClose = showClose, dialogWidth = dimensions.first, hasPadding = hasPadding, content = content)
    }
}

@Composable
fun CommonTongitsDialog(
    title: String = "Sample Title",
    dialogHeight: Dp = 0.dp,
    onClose: () -> Unit = {},
    showClose: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    Dialog(onClose) {
        // dialogHeight is forwarded to the content as its titleHeight.
        CommonTongitsDialogContent(titleHeight = dialogHeight, title = title, onClose = {
            onClose()
        }, showClose = showClose, content = content)
    }
}

@Composable
fun LeaderBoardDialog(
    title: String = "Detail",
    onClose: () -> Unit = {},
    showClose: Boolean = true,
) {
    Dialog(onClose) {
        LeaderBoardDialogContent(title = title, onClose = {
            onClose()
        }, hasCloseButton = showClose)
    }
}
@Composable
fun TongitsInfoConfirmDialog(
    bean:TongitsMatchBean = TongitsMatchBean(),
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    showClose: Boolean = true,
    showTimer: Boolean = false,
    title: String = "Register",
    index: Int = 0,
    content: @Composable () -> Unit = {},
    positiveButtonTitle: String = "",
    negativeButtonTitle: String = "",
    onAction: () -> Unit = {},
    onClose: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Because finished is remembered, the showClose value at first composition decides whether a
    // timer runs, and later changes to showClose don't reset it. While finished is true, the three
    // time strings stay empty.
    val finished = remember { mutableStateOf(showClose) }
    var hourStr = ""
    var minStr = ""
    var secStr = ""
    if (!finished.value) {
        // This holds epoch seconds in state. The next line reads it during composition, so each
        // write from the effect recomposes this function and recomputes allSec.
        val currentTime = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
        var allSec = (bean.earlyEnterTime - currentTime.longValue)
        // Refresh the countdown once per second
        LaunchedEffect(Unit) {
            // The loop is cancelled once finished turns true, because this branch and its effect
            // then leave the composition.
            delay(1000)
            while(true) {
                currentTime.longValue = System.currentTimeMillis() / 1000
                allSec = (bean.earlyEnterTime - System.currentTimeMillis() / 1000)
                delay(1000)
            }
        }
        // Example: allSec = 3725 gives hour 1, min 62 - 60 = 2 and sec 5, which show as 01, 02 and
        // 05.
        val hour = ((allSec / 60 ) / 60).toString()
        val min = ((allSec / 60 ) - (hour.toInt() * 60)).toString()
        val sec = ((allSec % 60 )).toString()
        // Values from 0 to 9 get a leading zero, and negatives (time already passed) show as 00.
        // Hours above 9 keep all their digits, so 100 hours shows as 100.
        hourStr = if(hour.toInt() > 9) {
            hour
        } else {
            if(hour.toInt()<0){
                "00"
            }else{
                "0$hour"
            }
        }
        minStr = if(min.toInt() > 9) {
            min
        } else {
            if(min.toInt()<0){
                "00"
            }else{
                "0$min"
            }
        }

        secStr = if(sec.toInt() > 9) {
            sec
        } else {
            if(sec.toInt()<0){
                "00"
            }else{
                "0$sec"
            }
        }
        // Once the remaining time reaches zero, or passes it while counting down from a time still
        // ahead at opening, the timer stops recomputing on later compositions.
        val countingDown = remember { allSec > 0 }
        // If the dialog opens with the time already past, countingDown is false and only an exact
        // zero ends the timer, so it keeps showing 00:00:00.
        if(allSec == 0L || (countingDown && allSec < 0)){
            finished.value = true
        }
    }
    // The Dialog's dismiss request calls onDismiss, while onClose goes to the content instead.
    CommonTongitsDialog(
        title = title,
        onClose = onDismiss
    ) {
        // finished is passed as state rather than as a value, so the content sees it flip to true.
        TongitsInfoConfirmDialogContent(modifier, content, showTimer, onAction, negativeButtonTitle, onClose, bean,finished, positiveButtonTitle, hourStr,minStr, secStr)
    }
}

@Composable
fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    showClose: Boolean = true,
    title: String = "Complete your KYC now",
    dimensions: Pair<Dp, Dp?> = getResponsiveDialogDimensions(),
    body: @Composable () -> Unit = {},
    agreeEnabled: Boolean = true,
    agreementText: String = "Agree and agree and agree",
    confirmText: String = "",
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // onClose handles both the dismiss request and the title close. showClose goes to the content
    // rather than to CommonDialog, so CommonDialog's own close keeps its default.
    CommonDialog(
        title = title,
        onClose = onClose,
        dimensions = dimensions
    ) {
        ConfirmationDialogContent(
            modifier,
            body,
            agreeEnabled,
            agreementText,
            showClose,
            onDismiss,
            confirmText,
            onConfirm
        )
    }
}

@Preview
@Composable
private fun PreviewCommonDialog() {
    CommonDialog(title = "Sample Title", onClose = {}) {}
}

fun convertTimestampToDateTime(timestamp: Long): String {
    // Input is epoch seconds, scaled here to milliseconds. Output is wall time in Manila: for
    // example, 0 gives Jan 01, 1970, 08:00AM, with the month and AM/PM text taken from the
    // device's default locale.
    return Instant.ofEpochMilli(timestamp * 1000)
        .atZone(ZoneId.of("Asia/Manila"))
        .toLocalDateTime().format(DateTimeFormatter.ofPattern("MMM dd, yyyy, hh:mma", Locale.getDefault()))
}
