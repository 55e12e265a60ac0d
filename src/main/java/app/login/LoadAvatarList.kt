/*
 * Fetches the avatar list for the stored login and publishes the outcome to the view model's
 * uiState. It first reloads login data from authRepository into viewModel.loginData, then passes
 * customerId and loginName to accountRepository.getAvatarList. An errCode of "0000" posts
 * AvatarListResult with the response body; any other code, or any exception, posts
 * AccountErrorResult.
 */
package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.viewmodel.AccountViewModel

internal class LoadAvatarList(private val viewModel: AccountViewModel)
{
    suspend operator fun invoke() {
        try{
            viewModel.loginData = viewModel.authRepository.retrieveLoginData()

            // A null or empty login name returns without a request and leaves uiState as it was,
            // so the earlier state stays on screen.
            if (TextUtils.isEmpty(viewModel.loginData?.loginName)) return

            val response=viewModel.loginData?.let {data->

                viewModel.accountRepository.getAvatarList(data.customerId,
                    data.loginName?:""
                )
            }
            Log.d("AccountViewModel", "Response: $response")
            if (response?.head?.errCode == "0000") {
                val avatarListData = response.body
                viewModel.uiState.value = (
                    AvatarListResult(avatarListData)
                )
                Log.d("AccountViewModel", "Avatar list retrieved successfully")

            } else {
                viewModel.uiState.value = (
                    AccountErrorResult("Failed to retrieve avatar list: ${response?.head?.errMsg}")
                )
                Log.d("AccountViewModel", "Failed to retrieve avatar list: ${response?.head?.errMsg}")
            }
        }catch (e:Exception){
            Log.e("AccountViewModel", "Error retrieving avatar list", e)
            viewModel.uiState.value = (
                AccountErrorResult("Error retrieving avatar list")
            )
            return
        }
    }
}
