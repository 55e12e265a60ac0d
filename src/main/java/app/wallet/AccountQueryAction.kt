/*
 * Loads the logged-in customer's accounts for a query type into the view model's accountList flow
 * and reports the outcome on accountInfoEvent with the server's message.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.wallet.viewmodel.WalletViewModel

class AccountQueryAction(
    private val queryType: Int,
    private val viewModel: WalletViewModel
) {
    suspend operator fun invoke() {
        // A type of -1 clears the list without calling the repository.
        if (queryType == -1) {
            viewModel.accountList.emit(emptyList())
            return
        }

        try {
            val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
            val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
            
            // With no login name it returns silently: no request, no event.
            if (TextUtils.isEmpty(loginName)) return

            val response = viewModel.walletRepository.accountQuery(queryType, customerId, loginName)

            // Any code but "0000" fails and leaves the list unchanged.
            if (response.head.errCode != "0000") {
                val errorMessage = "Account_Info: ${response.head.errMsg}"
                viewModel.accountInfoEvent.value = Failed(errorMessage)

                return
            }
            val accountBody = response.body
            // Skip the update when the accounts have not changed
            if (accountBody.accounts == viewModel.accountList.value) return
            // A null account list is published as an empty list.
            viewModel.accountList.emit(accountBody.accounts ?: emptyList())
            val successMessage = "Account_Info: ${response.head.errMsg}"
            viewModel.accountInfoEvent.value = AccountRequestResult.Success(successMessage)
        } catch (e: Exception) {
            // Thrown errors also become a Failed event.
            viewModel.accountInfoEvent.value = Failed(e.message.toString())
            Log.d("WalletViewModel", "accountQuery ---- Response : ${e.message}")
        }
    }
}
