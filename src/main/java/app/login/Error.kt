package app.login

/**
 * 错误
 */
data class Error(val message: String) : AuthState()
