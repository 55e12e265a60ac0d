package app.login

import android.content.Context
import android.util.Log
import com.talleren.afeventtracking.firstTimeLoginEvent
import com.talleren.afeventtracking.loginEvent
import com.talleren.afeventtracking.registerEvent
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.viewmodel.AuthenticationViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PasswordValidation(private val response: ApiResponse<LoginRegisterV4Data>, private val context: Context, private val authViewModel: AuthenticationViewModel){
    suspend fun validate() {
        // first check the response error code
        if (response.head.errCode != "0000") {
            //update the resultState with the error message
            authViewModel.resultState.value = Error(" ${response.head.errMsg}")
            // On error, no tracking event fires and nothing is saved.
            return
        }

        val loginRegisterData: LoginRegisterV4Data = response.body

        // With login true, firstTimeLoginEvent fires only when firstLoginForSiteId is set, then
        // loginEvent. Otherwise register, first-time and login events all fire, in that order.
        if (loginRegisterData.login) {
            if (loginRegisterData.firstLoginForSiteId) {
                firstTimeLoginEvent(context)
            }
            loginEvent(context)
        } else {
            registerEvent(context)
            firstTimeLoginEvent(context)
            loginEvent(context)

        }

        // The tracking events above always fire before the saved login state and resultState
        // change; the login is saved first, so whoever reacts to Validation finds it.
        authViewModel.authRepository.saveLoginState(true)

        // update the resultState with the result
        authViewModel.resultState.value = Validation(loginRegisterData)

        authViewModel.authRepository.retrieveLoginData()

        //Retrieve the login data
        val loginData = authViewModel.authRepository.retrieveLoginData()

        // Missing login data passes empty strings to initUserMessage.
        val customerId: String = loginData?.customerId ?: ""
        val loginName: String = loginData?.loginName ?: ""

        authViewModel.authRepository.initUserMessage(loginName, customerId)

        //launch a coroutine to check the login status
        authViewModel.viewModelScope.launch { checkLoginStatus(authViewModel) }
        Log.d("AuthenticationViewModel", "validatePassword: ${authViewModel.optionalState.value}")
    }

}
