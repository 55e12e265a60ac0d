/*
 * Wallet state that carries an IdData response as its payload.
 */
package app.wallet

import com.talleren.data.model.response.IdData

data class KycState(val data: IdData) : WalletState()
