package app.login

import com.talleren.data.repository.AuthRepository

/** Reads the stored login once when the sign-in view model starts. */
suspend fun loadLoginDataTask(repository: AuthRepository) {
    repository.retrieveLoginData()
}
