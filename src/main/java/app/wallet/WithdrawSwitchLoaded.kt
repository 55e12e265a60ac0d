/*
 * A wallet page state that carries the loaded WithdrawSwitchData.
 */
package app.wallet

import com.talleren.data.model.response.WithdrawSwitchData

/**
 * As a data class, two states holding equal data compare equal and share a hash code.
 */
data class WithdrawSwitchLoaded(val data: WithdrawSwitchData) : WalletState() {
    /**
     * Logs show the name WithdrawSwitch.
     */
    override fun toString(): String = "WithdrawSwitch(data=$data)"
}
