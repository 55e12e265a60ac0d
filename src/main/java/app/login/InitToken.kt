/*
 * Sets up the home screen's token state. With no stored token it runs a web token fetch job;
 * otherwise it passes the stored tokens to AppBizEnvi and creates an unread-message task in
 * viewModelScope. A site-info task is created in either case.
 */
package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talleren.data.api.AppBizEnvi
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

suspend fun initToken(viewModel: HomeViewModel) {
    try {
        val existingToken = viewModel.localRepository.getTokens()
        Log.d("HomeVM", "existingToken: ${existingToken != null}")
        Log.d(
            "HomeVM",
            "existingToken: ${existingToken?.u2token == null} ${existingToken?.token.isNullOrEmpty()}"
        )
        // A null token record and an empty token string both count as missing.
        if (existingToken?.token.isNullOrEmpty()) {
            viewModel.viewModelScope.launch {
                WebTokenFetchJob(viewModel)()
            }
        } else {
            AppBizEnvi.setToken(viewModel.localRepository.getTokens())
            viewModel.viewModelScope.launch {
                CheckUnreadMessagesTask(viewModel)
            }
        }
        viewModel.viewModelScope.launch {
            FetchSiteInfoTask(viewModel)
        }
    } catch (exception: Exception) {
        // Any failure becomes a re-login error state, with a fallback text when the exception has
        // no message.
        viewModel.homeUiState.value = HomeViewModel.HomeUiState.ErrorWithReLogin(
            exception.message ?: "An unknown error occurred",
            false
        )
    }
}
