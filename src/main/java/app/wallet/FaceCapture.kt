package app.wallet

import com.talleren.data.enums.AccountType

/**
 * Emits data for triggering face capture.
 */
data class FaceCapture(val clientCfg: String, val accountType: AccountType) : AccountRequestResult()
