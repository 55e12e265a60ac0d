/*
 * Requests spin progress for the first spin detail of the current activity data and, on errCode
 * "0000", merges the returned unlock amount and task data, along with the first config's prize
 * list, into spinState. Any other response code, a missing login name or an exception leaves
 * spinState as it was.
 */
package app.wallet

import android.text.TextUtils
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.SpinRequest
import com.talleren.wallet.viewmodel.WalletViewModel

internal suspend fun fetchSpinProgress(viewModel: WalletViewModel) {
    try {
        val customerId =
            (viewModel.authRepository.retrieveLoginData()?.customerId ?: "")
        val loginName = (viewModel.authRepository.retrieveLoginData()?.loginName
            ?: "")
        if (TextUtils.isEmpty(loginName)) {
            return
        }
        val spinUserInfoDetails = viewModel.spinActivityData.value.spinUserInfo.spinDetail
        val config = viewModel.spinActivityData.value.spinConfig?.first()
        val spinPrizeList = config?.spinPrize ?: emptyList()
        // first() throws on an empty detail list, as first() on an empty but non-null config list
        // does above; either case lands in the catch below.
        val spinUserInfoDetailInfo = spinUserInfoDetails.first()
        // Null activity or spin IDs are sent as empty strings.
        val spinProgressRequest = SpinRequest(
            activityId = spinUserInfoDetailInfo.activityId ?: "",
            customerId = customerId,
            loginName = loginName,
            spinId = spinUserInfoDetailInfo.spinId ?: ""
        )
        val spinProgressResponse = viewModel.walletRepository.spinProgressList(
            spinProgressRequest
        )
        if (spinProgressResponse.head.errCode == "0000") {
            val spinProgressResponseData = spinProgressResponse.body
            // copy keeps every other spinState field; pendingPrizes becomes an empty list when no
            // config is present.
            viewModel.spinState.value = (
                viewModel.spinState.value.copy(
                    pendingPrizes = spinPrizeList,
                    unlockAmount = spinProgressResponseData.unlockAmount,
                    taskData = spinProgressResponseData.taskData
                )
            )
        } else {
            spinProgressResponse.head.errCode.isReLoginRequired()
        }
    } catch (e: Exception) {
        e.message ?: "Unknown error"
    }
}
