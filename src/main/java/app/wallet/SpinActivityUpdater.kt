package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.response.data.SpinActivityData
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * onComplete runs only on success, after spinActivityData and spinTotal are updated. It never runs
 * on an Error.
 */
internal suspend fun SpinActivityUpdater(
    scope: CoroutineScope,
    viewModel: WalletViewModel,
    onComplete: () -> Unit
) {
    val deferredResult = scope.async {
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
        if (TextUtils.isEmpty(loginName)) {
            return@async Error(message = "loginName null")
        }

        try {
            val response = viewModel.walletRepository.getSpinActivity(
                customerId = customerId,
                loginName = loginName
            )
            if (response.head.errCode == "0000") {
                Log.d("WalletViewModel", "getSpinActivity: $response")
                // spinState is updated inside the try, before spinActivityData and spinTotal. The
                // title comes from the first spinConfig entry, and a null list or null title gives
                // "". An empty list makes get(0) throw, so the catch turns it into an Error.
                viewModel.spinState.update { current ->
                    current.copy(
                        spinTitle = response.body.spinConfig?.get(0)?.spinTitle
                            ?: ""
                    )
                }
                return@async response.body
            } else {
                Error(
                    message = response.head.errMsg,
                    isReLoginRequired = response.head.errCode.isReLoginRequired()
                )
            }
        } catch (e: Exception) {
            Error(message = e.message ?: "Unknown error")

        }
    }.await()

    when (deferredResult) {
        is WalletState -> {
            viewModel.walletState.value = deferredResult
        }

        else -> { // is SpinActivityData
            val newSpinActivityData = (deferredResult as SpinActivityData)

            // 提前檢查是否需要更新，避免不必要的更新
            if (viewModel.spinActivityData.value != newSpinActivityData) {
                viewModel.spinActivityData.value = newSpinActivityData
            }

            // 檢查當前的 Total 值，如果需要則只更新 Total
            val currentExpectedTotal = viewModel.spinTotal.value.toInt()
            if (currentExpectedTotal != newSpinActivityData.spinUserInfo.total) {
                viewModel.spinTotal.value = newSpinActivityData.spinUserInfo.total
            }
            onComplete()
        }

    }
}
