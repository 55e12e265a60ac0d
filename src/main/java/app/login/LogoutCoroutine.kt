/*
 * Logs the stored account out on the server and clears the local session whether the server call
 * succeeds, fails or throws. After reloading login data, it calls accountRepository.logoutV2. On
 * errCode "0000" it clears the login state, posts LogOutSuccess, then decodes the Base64 JSON in
 * body.info and installs its token and u2token in both accountRepository and AppBizEnvi. On any
 * other code it posts AccountErrorResult.
 */
package app.login

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.api.Token
import com.talleren.viewmodel.AccountViewModel
import org.json.JSONObject

internal class LogoutCoroutine(private val viewModel: AccountViewModel)
{
    suspend operator fun invoke() {
        try{
            viewModel.loginData = viewModel.authRepository.retrieveLoginData()

            // With no stored login name it returns early, so neither the local session nor uiState
            // is touched.
            if (TextUtils.isEmpty(viewModel.loginData?.loginName)) return

            val response=viewModel.loginData?.let {data->

                viewModel.accountRepository.logoutV2(data.customerId,
                    data.loginName?:""
                )
            }
            Log.d("AccountViewModel", "Login name: ${viewModel.loginData?.loginName}")
            Log.d("AccountViewModel", "Response: $response")
            if (response?.head?.errCode == "0000") {
                Log.d("AccountViewModel", "Logout successful")
                val codeMsg = response.body
                Log.d("AccountViewModel", "Logout successful $codeMsg ")
                viewModel.authRepository.saveLoginState(false)
                viewModel.authRepository.clearLoginData()
                viewModel.authRepository.clearUserInfo()
                // This is posted before info is parsed. Bad Base64 or JSON therefore lands in the
                // catch block, which clears the session again but keeps LogOutSuccess instead of
                // posting an error.
                viewModel.uiState.value = (
                    LogOutSuccess
                )
                Log.d("AccountViewModel", "Logout successful")
                val logoutStatus: Boolean = viewModel.authRepository.isLoggedIn()
                Log.d("AccountViewModel", "Logout successful $logoutStatus")

                // The response info is Base64-encoded JSON carrying the replacement web tokens
                val info = response.body.info
                if (info.isNotEmpty()) {
                    // Base64.decode throws IllegalArgumentException on invalid input, and
                    // JSONObject throws JSONException on malformed text.
                    val decodedBytes = info.let { Base64.decode(it, Base64.NO_WRAP) }
                    val jsonString = decodedBytes.let { String(it) }
                    val jsonObject=jsonString.let { JSONObject(it) }
                    // optString returns the given default when a key is absent, so a payload
                    // lacking either key still overwrites the stored tokens.
                    val token = jsonObject.optString("token", "")
                    val u2token = jsonObject.optString("u2token", "")
                    Log.d("AccountViewModel", "Logout TOKENS received")
                    viewModel.accountRepository.overWriteWebToken(token, u2token)
                    // The next requests (a new sign-in) go with the new session's tokens.
                    AppBizEnvi.setToken(Token(token, u2token))
                } else {
                    Log.d("AccountViewModel", "Response info is null or blank.")
                }

            } else {
                // Any other code, including a missing head or response, still clears the local
                // session, so the user is logged out locally either way.
                viewModel.uiState.value = (
                    AccountErrorResult("Logout failed: ${response?.head?.errMsg}")
                )
                viewModel.authRepository.saveLoginState(false)
                viewModel.authRepository.clearLoginData()
                viewModel.authRepository.clearUserInfo()
                Log.d("AccountViewModel", "Logout failed: ${response?.head?.errMsg}")
            }
        }catch (e:Exception){
            // Exceptions clear the local session; uiState gets an error unless success was already posted.
            Log.e("AccountViewModel", "Error during logout", e)
            viewModel.authRepository.saveLoginState(false)
            viewModel.authRepository.clearLoginData()
            viewModel.authRepository.clearUserInfo()
            if (viewModel.uiState.value != LogOutSuccess) {
                viewModel.uiState.value = (
                    AccountErrorResult("Logout failed: ${e.message}")
                )
            }
        }
    }
}
