package app.login

import android.util.Log
import com.talleren.data.model.response.CheckBindRegister
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.viewmodel.AuthenticationViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class GoogleMailSignInValidation(private val register: CheckBindRegister<LoginRegisterV4Data>, private val authViewModel: AuthenticationViewModel) {
    suspend fun validate() {
        //first check the response error code
        if (register.head.errCode != "0000") {
            //update the resultState with the error message
            authViewModel.resultState.value = Error("Error Handling Response: ${register.head.errMsg}")
            // On error, the login state is not saved and no status check is launched.
            return
        }
        // The login state is saved before resultState turns Validation, so whoever reacts to it
        // finds the player signed in.
        authViewModel.authRepository.saveLoginState(true)

        // update the resultState with the result
        authViewModel.resultState.value = Validation(register.body)

        //Retrieve the login data
        authViewModel.authRepository.retrieveLoginData()

        //launch a coroutine to check the login status
        authViewModel.viewModelScope.launch {
            // The launch does not suspend validate, which returns and logs before this block runs.
            checkLoginStatus(
                authViewModel
            )

        }
        Log.d("AuthenticationViewModel", "validateGoogleMailSignIn: ${register.body}")
    }
}
