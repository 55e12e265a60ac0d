package app.wallet

import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.data.DepositProgresResp
import kotlinx.coroutines.CoroutineScope

/**
 * The state DepositProgressJob publishes once the progress arrived: the progress, and whether the
 * deposit dialog should show (a refresh asked for it).
 */
internal fun DepositCompleteBlock(
    result: ApiResponse<DepositProgresResp>,
    refresh: Boolean
): suspend CoroutineScope.() -> WalletState = { DepositProgress(result.body, refresh) }
