/*
 * Calls retrieveLoginData on the home view model's auth repository and ignores the returned value.
 */
package app.login

import com.talleren.viewmodel.HomeViewModel

class PrefetchLoginDataJob(
    private val homeModel: HomeViewModel
) {
    suspend operator fun invoke() {
        homeModel.authRepository.retrieveLoginData()
    }
}
