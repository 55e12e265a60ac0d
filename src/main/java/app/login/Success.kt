package app.login

/**
 * 成功
 */
data class Success(val message: String) : AuthState()
