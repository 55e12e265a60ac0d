/*
 * Sets homeUiState from stored login data: LoggedIn only when retrieveLoginData returns non-null
 * and isLoggedIn() is true, otherwise LoggedOut.
 */
package app.login

import android.util.Log
import com.talleren.viewmodel.HomeViewModel

class HomeLoginStateCheck(private val homeViewModel: HomeViewModel) {
    suspend fun check() {
        val loginData = homeViewModel.authRepository.retrieveLoginData()
        val isLoggedIn = loginData != null && homeViewModel.authRepository.isLoggedIn()
        if (isLoggedIn) {
            homeViewModel.homeUiState.value = HomeViewModel.HomeUiState.LoggedIn
        } else {
            homeViewModel.homeUiState.value = HomeViewModel.HomeUiState.LoggedOut
        }
        Log.d("HomeViewModel", "retrieveLoginData(): ${homeViewModel.homeUiState.value}")
        // Calls isLoggedIn() again just for logging; the state has already been chosen above.
        Log.d("HomeViewModel", "isLoggedIn(): ${homeViewModel.authRepository.isLoggedIn()}")
    }
}
