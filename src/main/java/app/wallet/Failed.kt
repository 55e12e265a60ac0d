package app.wallet

/**
 * Emits data for failure.
 */
data class Failed(val errorMessage: String) : AccountRequestResult()
