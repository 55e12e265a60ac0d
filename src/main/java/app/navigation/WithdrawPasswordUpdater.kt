/*
 * Adapts a String callback into withdraw-password intents on the given view model. The mode chosen
 * at construction picks which field every call updates.
 */
package app.navigation

import com.synovik.settings.viewmodels.WithdrawPasswordIntent
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel

// Mode 0 updates the withdraw password, any other mode its confirmation.
class WithdrawPasswordUpdater(
    val viewModel: WithdrawPasswordViewModel,
    val mode: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            // Each call sends the full value it receives as one intent.
            0 -> viewModel.withdrawPasswordIntent(WithdrawPasswordIntent.UpdateWithdrawPassword(value))
            else -> viewModel.withdrawPasswordIntent(WithdrawPasswordIntent.UpdateConfirmWithdrawPassword(value))
        }
    }
}
