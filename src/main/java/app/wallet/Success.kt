package app.wallet

import com.talleren.data.model.response.BalanceV2Data

/**
 * Wallet state that carries BalanceV2Data balance details.
 */
data class Success(val data: BalanceV2Data) : WalletState()
