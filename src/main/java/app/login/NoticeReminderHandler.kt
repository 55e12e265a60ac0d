/*
 * Handles a websocket notice reminder. It reads templateType and parses the data field into a
 * RechargeBean for 1 or a WithdrawBean for 2. A deposit can trigger a first-deposit check, a
 * throttled deposit-check job and tracking events. A withdrawal fires only a withdraw event.
 * homeViewModel.lastUpdateTime holds the throttle state.
 */
package app.login

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.talleren.afeventtracking.firstTimeDepositEvent
import com.talleren.afeventtracking.purchaseAmountEvent
import com.talleren.afeventtracking.purchaseFrequencyEvent
import com.talleren.afeventtracking.withdrawEvent
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.RechargeBean
import com.talleren.data.model.response.WithdrawBean
import com.talleren.viewmodel.HomeViewModel
import androidx.lifecycle.viewModelScope
import org.json.JSONObject
import kotlinx.coroutines.launch

/**
 * Websocket 通知事件
 */
suspend fun NoticeReminderHandler(
    data: String, homeViewModel: HomeViewModel, mainViewModel: MainViewModel,
    context: Context
) {
    Log.d("getWsNoticeReminder", "message:${data}")
    var bean: RechargeBean? = null
    var withdrawBean: WithdrawBean? = null
    var templateType = ""
    // Messages for any other topic are ignored.
    if (data.contains("/topic/notice_reminder")) {
        // The JSON body starts after the first blank line; with no blank line, substringAfter
        // returns the whole message.
        val dataString = data.substringAfter("\n\n")
        Log.d("getWsNoticeReminder", "dataString:${dataString}")
        try {
            JSONObject(dataString).apply {
                templateType = optString("templateType")
                if (templateType == "1") {
                    bean = Gson().fromJson(
                        optString("data").toString(),
                        RechargeBean::class.java
                    )
                } else if (templateType == "2") {
                    withdrawBean = Gson().fromJson(
                        optString("data").toString(),
                        WithdrawBean::class.java
                    )
                }
            }
        } catch (e: Exception) {
            // A parse failure is only logged. templateType may already be set while the bean stays
            // null, and the let blocks below then skip.
            e.printStackTrace()
            Log.d("getWsNoticeReminder", "Exception:${e.message}")
        }

        if (templateType == "1") {
            //  存款
            bean?.let {
                Log.d("getWsNoticeReminder", "我来存款了:${dataString}")
                val userData = homeViewModel.homeRepository.getUserData()
                // An empty or missing firstDepositDate marks this as the user's first deposit.
                if (TextUtils.isEmpty(userData?.firstDepositDate)) {
                    mainViewModel.processIntent(MainIntent.GetById)
                    //  首次存款
                    firstTimeDepositEvent(context, it.amount)
                }

                // 首次加载(lastUpdateTime == 0)或距上次刷新已满2秒时才刷新，防止过于频繁刷新
                if (homeViewModel.lastUpdateTime.toInt() == 0 || System.currentTimeMillis() - homeViewModel.lastUpdateTime >= 2000) {
                    // Example: if the last run was at 10000 ms, a message at 11500 skips the job,
                    // while one at 12000 runs it and stores 12000.
                    homeViewModel.lastUpdateTime = System.currentTimeMillis()
                    // The job runs in its own coroutine, so the purchase events below fire at once
                    // and on every deposit, whether or not the job was throttled.
                    homeViewModel.viewModelScope.launch {
                        DepositCheckJob(homeViewModel, it, context)()
                    }
                }
                //  購買頻率
                purchaseFrequencyEvent(context, it.amount)
                //  購買金額
                purchaseAmountEvent(context, it.amount, it.currency)
            }
        } else if (templateType == "2") {
            //  提现
            withdrawBean?.let {
                // Withdrawals start no refresh job, only the tracking event.
                Log.d("getWsNoticeReminder", "我来提现了:${dataString}")
                //  提现
                withdrawEvent(context)
            }
        }
    }
}
