package app.wallet

import com.talleren.data.model.response.WithdrawSwitchData

data class WithdrawSwitch2(val data: WithdrawSwitchData) : WalletState() {
    /**
     * Logs show the name WithdrawSwitch, without the 2.
     */
    override fun toString(): String = "WithdrawSwitch(data=$data)"
}
