/*
 * Renders the footer of a deposit form: a divider, the entered amount beside a Submit button, an
 * optional reward block and the terms-of-use row. All state comes in through parameters and every
 * user action goes back through the callbacks, so the caller owns the amount, the terms checkbox
 * and the reward visibility flag. The reward block appears only when four conditions hold
 * together, drawn from the progress response, the activity caches and the reward config.
 */
package com.talleren.ui.section.wallet

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.designsystem.Color_413b48
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont
import config.DepositConfig
import rewards.rewardBlock

@Composable
fun DepositSubmitInfoSection(
    modifier: Modifier = Modifier,
    rewardPoints: DepositConfig = DepositConfig(),
    showRewards: Boolean = false,
    depositProgress: DepositProgresResp? = DepositProgresResp(),
    activityList: List<DepositActivityCache> = emptyList(),
    rewardVisible: MutableState<Boolean> = mutableStateOf(true),
    amount: String = "",

    termsChecked: Boolean = false,
    onWithdraw: () -> Unit = {},
    onTermsChanged: (Boolean) -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        // 顶部分割线

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color_413b48)
        )
        // The weighted Spacer in this row pushes the Submit button to the right edge, opposite the
        // amount label.
        Row {
            GZWordCommonText(
                "P $amount",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color.White, fontSize = 24.sp),
                modifier = Modifier.padding(start = 12.dp, top = 10.dp)
            )

            Spacer(modifier = Modifier.weight(1f))

            Box(modifier = Modifier.width(132.dp).height(46.dp).padding(top = 12.dp, end = 12.dp)) {
                // One test sets both enabled and primary: a non-empty amount that parses above
                // zero. "150" turns the button on, while "0" leaves it disabled. A tap calls
                // onWithdraw.
                GZBasicButton(
                    text = "Submit",
                    enabled = amount.isNotEmpty() && amount.toDouble() > 0.0,
                    primary = amount.isNotEmpty() && amount.toDouble() > 0.0,
                    onClick = onWithdraw
                )
            }
        }

        Spacer(modifier = Modifier.size(8.dp))




        // --- 条件渲染块 ---
        // 检查任务列表与未完成存款的活动缓存，数据异常时视为没有
        val hasInfo = try {
            // Only caches marked active (activityFlag 1) whose deposit is not yet finished count,
            // so a cache with activityFlag 1 and finishDepositFlag true is ignored.
            val activeCaches = activityList.filter { it.activityFlag == 1L && !it.finishDepositFlag }
            // A null progress response, or a null or empty taskData, gives false here instead of
            // throwing.
            val hasTaskData = (depositProgress?.taskData?.isNotEmpty() == true)
            hasTaskData || activeCaches.isNotEmpty()
        } catch (e: NullPointerException) {
            false
        }

        // Any one non-zero reward field is enough, so freeSpins = 3 with the other three at 0
        // makes this true. All four at 0 hides the block.
        val hasRewardData = rewardPoints.bonusCredits != 0L || rewardPoints.wagerRewards != 0L || rewardPoints.freeSpins != 0L || rewardPoints.tickets != 0L

        // 显示条件：开启奖励 + (有任务 或 有活动缓存) + 有奖励项 + 奖励处于可见状态
        if (showRewards && hasInfo && hasRewardData && rewardVisible.value) {
            rewardBlock(rewardPoints)
        }


        // The terms row appears as soon as any amount text is entered, whether or not Submit is
        // enabled, so "0" still shows it.
        if (!TextUtils.isEmpty(amount))
            TermsOfUseSection(
                aggee = termsChecked,
                isConfirm = true,
                onCheckedChange = onTermsChanged,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick
            )

        Spacer(modifier = Modifier.size(12.dp))
    }
}
