/*
 * Fetches a web token and reports the outcome through homeModel.pendingState. When errCode is
 * "0000", it posts LoginSuccess with the body's info, then reads the stored tokens and assigns
 * them to the shared AppBizEnvi.token. Any other code or any exception posts ErrorResult.
 */
package app.login

import logging.Logger2
import android.util.Log
import com.talleren.data.api.AppBizEnvi
import com.talleren.viewmodel.HomeViewModel

class WebTokenFetchJob(
    private val homeModel: HomeViewModel
) {
    suspend operator fun invoke() {
        try {
            val response = homeModel.localRepository.fetchWebToken("C66", "")
            if (response.head.errCode != "0000") {
                homeModel.pendingState.value = ErrorResult("RESPONSE HEAD: ${response.head.errMsg} + BODY ${response.body}")
            } else {
                homeModel.pendingState.value = LoginSuccess(
                    response.body.info
                )
                // The token is read back through getTokens after the fetch, not taken from the
                // response body.
                val token = homeModel.localRepository.getTokens()
                AppBizEnvi.token = token

                Logger2.log(
                    Log.d(
                        "WebTokenViewModel",
                        "Token: ${AppBizEnvi.token}"
                    )
                )
            }
        } catch (ex: Exception) {
            homeModel.pendingState.value = ErrorResult(ex.message.toString())
        }
    }
}
