/*
 * Requests progress for one deposit and publishes the outcome to the view model's wallet and
 * deposit states. It reads the cached deposit activities and the stored login data, then builds a
 * request. On a "0000" response it awaits DepositCompleteBlock in the caller's scope before
 * writing both states. Any other code, or a thrown exception, becomes an Error in walletState.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log

import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.DepositProgressRequest
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.wallet.viewmodel.WalletViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DepositProgressJob(
    private val viewModel: WalletViewModel,
    private val depositId: Long,
    private val refresh: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val deposits: Collection<DepositActivityCache> =
                viewModel.depositActivityStore.value.depositActivityCache

            // With no cached activities the job ends without touching any state.
            if (deposits.isEmpty()) return

            // Only the first activity with flag 3 supplies the id; with none, an empty id is sent.
            val filteredActivities: List<DepositActivityCache> =
                deposits.filter { it.activityFlag == 3L }
            val depositActivityId: String = filteredActivities
                .takeIf { it.isNotEmpty() }
                ?.get(0)?.let { it.activityId.toString() } ?: ""

            val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
            val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""

            // An empty login name ends the job silently, with no Error published.
            if (TextUtils.isEmpty(loginName)) {
                return
            }

            val depositProgressRequest = DepositProgressRequest(
                depositActivityId,
                depositId,
                customerId,
                loginName,

                )

            val result = viewModel.walletRepository.depositProgress(
                depositProgressRequest
            )

            // The relogin flag on the Error comes from the response code.
            if (result.head.errCode != "0000") {
                Log.d("WalletViewModel234", "depositProgress: ${result.head.errMsg}")
                viewModel.walletState.value = Error(
                    result.head.errMsg,
                    result.head.errCode.isReLoginRequired()
                )
                // A failed request leaves the loading flag untouched
                return
            } else {

                Log.d("WalletViewModel234", "depositProgress: ${result.body}")

                val completedDepositState = scope.async(
                    block = DepositCompleteBlock(result, refresh))
                // walletState is set from the awaited block result before depositState is set.
                viewModel.walletState.value = completedDepositState.await()
                viewModel.depositState.value = result.body
            }

            // A true refresh sets loadingFlag to true; false leaves it unchanged.
            if (refresh){
                viewModel.loadingFlag.value = refresh
            }
        } catch (e: Exception) {
            // A thrown exception publishes an Error that never asks for relogin.
            viewModel.walletState.value = Error(
                e.message ?: "Unknown error",
                false
            )
            Log.d("WalletViewModel234", "depositProgress: ${e.message}")
        }

    }

}
