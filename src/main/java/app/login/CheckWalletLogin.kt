/*
 * Refreshes the stored wallet data of a logged-in customer, then launches a home refresh in the
 * calling scope.
 */
package app.login

import android.text.TextUtils
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.checkWalletLogin(viewModel: HomeViewModel) {
    val loginData = viewModel.authRepository.retrieveLoginData()
    // A missing login record or customer id becomes an empty string, which fails the check below.
    val customerId = loginData?.customerId ?: ""
    val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
    
    // Wallet data is fetched only for a logged-in user with stored customer id and login name
    if (viewModel.authRepository.isLoggedIn() && !TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(loginName)) {
        // Exceptions are only printed, so the home refresh at the end still starts.
        try {
            val response = viewModel.walletRepository.getById(customerId, loginName)
            if (response.head.errCode == "0000") {
                viewModel.walletRepository.saveDataById(response.body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    launch { homeThrottledRefresh(viewModel) }
}
