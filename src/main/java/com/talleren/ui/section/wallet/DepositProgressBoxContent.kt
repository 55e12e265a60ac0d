/*
 * Draws a deposit progress bar with clickable reward-tier markers and the current percentage. The
 * total is the stored amount plus the deposit being typed, measured against the threshold of the
 * tier at index lastData. Earlier tiers are placed along the bar in proportion to their
 * thresholds. The last tier sits at the right edge. Each click writes its tier index into
 * showCurPosition and reports that index and an x offset through onRewardPointClicked.
 */
package com.talleren.ui.section.wallet

import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.designsystem.Color_04A529 as color_04A529
import com.talleren.designsystem.Color_302C37 as color_302C37
import com.talleren.designsystem.Color_433E4A as color_433E4A
import com.talleren.designsystem.Color_4EFF45 as color_4EFF45
import com.talleren.designsystem.Color_FF8308 as color_FF8308
import com.talleren.designsystem.Color_FFD451 as color_FFD451
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Relies on BoxWithConstraintsScope for maxWidth and align. progress is drawn separately from the
 * ratio computed here from depositProgress.
 */
@Composable
internal fun BoxWithConstraintsScope.DepositProgressBoxContent(
    progress: Float,
    depositProgress: DepositProgresResp?,
    showCurPosition: MutableIntState,
    depositAmount: String,
    onRewardPointClicked: ((Int, Dp) -> Unit),
    lastData: Int
) {

    val cash = if (TextUtils.isEmpty(depositAmount)) {
        0F
    } else {
        depositAmount.toDouble()
    }
    // Nothing is drawn while depositProgress is null.
    depositProgress?.apply {
        // cash is a Float in one branch and a Double in the other, so it is turned into a Double
        // through its string form. For example, amount 30 plus a deposit of 20 against a last
        // threshold of 200 gives 25.0.
        val percentage = (amount!! + cash.toString().toDouble()) / taskData?.get(lastData)?.conditionMin!! * 100
        // truncated to two decimals
        val ratio = (percentage.toInt()) / 100F
        // Caps the ratio at 1 so a deposit above the last threshold still shows a full bar and
        // 100%.
        val activityProgress = if (ratio >= 1F) {
            1F
        } else {
            ratio
        }

        val textSize = 12
        FancyProgressBar(
            modifier = Modifier
                .height(textSize.dp)
                .align(Alignment.CenterStart),
            progress = if (progress > 1F) 1F else progress,
            endProgress = if (activityProgress > 1F) 1F else activityProgress,
            backgroundColors = listOf(color_302C37, color_433E4A),
            progressColors = listOf(color_04A529, color_4EFF45),
            endPointColors = listOf(color_FFD451, color_FF8308),
            textSize = textSize.dp
        )


        val viewWidth = maxWidth
        // Gives one marker for each tier index from 0 to lastData - 1. The tier at lastData is
        // drawn by the Box at the right edge.
        repeat(lastData) {
            val percentageProgress =
                taskData!![it].conditionMin?.div(taskData!![lastData].conditionMin!!)!!
            // Subtracts half of the 14dp icon so the icon is centred on its point. For example, a
            // 300dp width at fraction 0.5 gives 143dp.
            val padding = viewWidth * percentageProgress - 7.dp
            Row {
                Spacer(modifier = Modifier.width(padding))
                IconImage(

                    modifier = Modifier
                        .width(14.dp)
                        .height(14.dp)
                        .clickable {
                            // Selects this tier and passes the same offset that was used to place
                            // its icon.
                            showCurPosition.intValue = it
                            onRewardPointClicked.invoke(
                                it, padding,
                            )

                        },
                    drawable = R.drawable.status_circle,
                )
            }
        }
        Log.e(
            "mResult",
            "viewWidth:${viewWidth}   ----${getScreenWidthDp() - 64.dp}"
        )

        // show mid reward
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable {
                    // The selection and the callback both use lastData, and the callback gets a
                    // point 16dp inside the right edge.
                    showCurPosition.intValue = lastData
                    // The callback only fires when taskData is not null.
                    taskData?.let { list ->
                        onRewardPointClicked.invoke(
                            lastData,
                            viewWidth - 16.dp
                        )
                    }
                }, contentAlignment = Alignment.CenterStart
        ) {

            // The percentage text is drawn over the icon, 6dp from the start, in whole percent.
            // For example, 0.25 shows "25%".
            IconImage(
                drawable = R.drawable.icon_center_center,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(18.dp)
                    .height(18.dp),
            )
            // current deposit progress
            GZWordCommonText(
                "${(activityProgress * 100).toInt()}%",
                style = TextStyle(color = Color.White, fontSize = 10.sp, textAlign = TextAlign.Center),
                fontFamily = openSansBoldFont,
                modifier = Modifier.padding(start = 6.dp)
            )

        }
    }
}
