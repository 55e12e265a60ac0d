/*
 * Stores the repository's isLoggedIn() result in the model's isLoading flow, then logs the model's
 * resultState.
 */
package app.login

import android.util.Log
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.flow.update

suspend fun checkLoginStatus(model: AuthenticationViewModel) {
    model.isLoading.update { model.authRepository.isLoggedIn() }
    Log.d("MainViewModel", "LoginStatus(): ${model.resultState}")
}
