/*
 * Checks a wallet password through the repository for the given login details and returns the
 * repository's result as it comes.
 */
package app.wallet

import com.talleren.data.model.request.ValidatePasswordRequest
import com.talleren.wallet.viewmodel.WalletViewModel

class ValidatePasswordAction(
    private val viewModel: WalletViewModel,
    private val customerId: String,
    private val loginName: String,
    private val password: String
) {
    /**
     * The request reuses loginName as customerName.
     */
    suspend operator fun invoke() = viewModel.walletRepository.validateWalletPassword(
        ValidatePasswordRequest(
                customerId = customerId,
                loginName = loginName,
                customerName = loginName,
                password = password
        )
    )
}
