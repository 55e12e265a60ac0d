package app.login

import android.text.TextUtils
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.ListAndBalanceRequest
import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

/**
 * Requires stored login data. Without a login name no request is sent, and fetch just returns.
 */
class HomeLoginFetch(private val viewModel: HomeViewModel) {

    suspend fun fetch() {
        try {
            //Retrieve the login data. This is needed to get the customerId and loginName for the request.

            //get the customerId and loginName from the authRepository
            val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""

            // Missing login data turns both values into empty strings. Only an empty login name
            // stops the call; an empty customer id is still sent.
            val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""

            //validate the loginName using TextUtils
            if (TextUtils.isEmpty(loginName)) {
                return // Early return if the loginName is empty
            }

            //Call the API using homeRepository listAndBalance function.
            val response = viewModel.homeRepository.listAndBalance(
                ListAndBalanceRequest(
                    customerId,
                    loginName,
                    // The decompiled call passed the defaults mask (20) for the fingerprint token
                    // and product id, so both keep their defaults.
                    loginName = loginName,
                ),
            )

            //First check the if errCode is not "0000".
            if (response.head.errCode != "0000") {
                // Save the logged in state as false.
                viewModel.authRepository.saveLoginState(false)

                // Show the error message and return.
                viewModel.homeUiState.value = HomeViewModel.HomeUiState.ErrorWithReLogin(response.head.errMsg, response.head.errCode.isReLoginRequired())
                // On any errCode other than "0000", the stored login state is set to false before
                // the banner shows the error.
                return
            }

        } catch (e: Exception) {
            // Every exception is printed here, so fetch returns normally to its caller.
            e.printStackTrace()
        }
    }

}

/**
 * Starts HomeLoginFetch only on the first call or when at least two seconds have passed since the
 * last one; other calls do nothing. The timestamp is set before the launch, and the fetch is not
 * awaited (the body of HomeThrottledRefreshContinuation).
 */
fun homeThrottledRefresh(viewModel: HomeViewModel) {
    if (viewModel.lastUpdateTime.toInt() == 0 || System.currentTimeMillis() - viewModel.lastUpdateTime >= 2000) {
        viewModel.lastUpdateTime = System.currentTimeMillis()
        viewModel.viewModelScope.launch { HomeLoginFetch(viewModel).fetch() }
    }
}
