/*
 * Spins the wheel using the most recent spin detail and the logged-in user's ids, stores the prize
 * in the view model's flows, and reports failures through walletState. Whatever the outcome, it
 * then launches WalletSideEffect in the view model scope and calls refresh.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.SpinRequest
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.launch

suspend fun spinTheWheelCoroutine(viewModel: WalletViewModel) {
    try {
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""

        // With no login name the request is skipped, but the side effect and refresh below still
        // run.
        if (!TextUtils.isEmpty(loginName)
        ) {
            // last() throws NoSuchElementException when spinDetail is empty, and the catch turns
            // that into an Error.
            val spinDetail = viewModel.spinActivityData.value.spinUserInfo.spinDetail.last()
            val spinId: String = spinDetail.spinId ?: ""
            val activityId: String = spinDetail.activityId ?: ""

            val spinResponse = viewModel.walletRepository.spinWheel(
                SpinRequest(
                    activityId = activityId,
                    customerId = customerId,
                    loginName = loginName,
                    spinId = spinId
                )
            )

            // On "0000" the prize value is stored as text, so 5 becomes "5", and walletState
            // resets to Idle.
            if (spinResponse.head.errCode == "0000") {
                Log.d("WalletViewModels2", " spinTheWheel -- " + spinResponse)

                viewModel.spinResult.value = spinResponse.body
                viewModel.spinPrizeValue.value = "${spinResponse.body.prizeValue}"
                viewModel.walletState.value = Idle
            } else {
                Log.d("WalletViewModels2 ", " spinTheWheel -- Error Response : " + spinResponse.head.errMsg)
                val isReLoginRequired = spinResponse.head.errCode.isReLoginRequired()
                val message = spinResponse.head.errMsg
                viewModel.walletState.value = Error(message, isReLoginRequired)
            }

        }

    } catch (e: Exception) {
        Log.d("WalletViewModels ", " spinTheWheel -- Response : " + e.message)
        val message = e.message ?: "Unknown error"
        viewModel.walletState.value = Error(message)
    }

    // Runs after both success and failure because it sits outside the try block.
    viewModel.viewModelScope.launch(block = WalletSideEffect(viewModel))

    viewModel.refresh()
}
