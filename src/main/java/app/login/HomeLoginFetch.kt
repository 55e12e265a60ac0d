package app.login

import android.text.TextUtils
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.ListAndBalanceRequest
import com.talleren.viewmodel.HomeViewModel

/**
 * Requires stored login data. Without a login name no request is sent, and fetch just returns.
 */
class HomeLoginFetch(private val viewModel: HomeViewModel) {

    suspend fun fetch() {
        try {
            //Retrieve the login data. This is needed to get the customerId and loginName for the request.

            //get the customerId and loginName from the authRepository
            val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""

            // Missing login data turns both values into empty strings. Only an empty login name
            // stops the call; an empty customer id is still sent.
            val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""

            //validate the loginName using TextUtils
            if (TextUtils.isEmpty(loginName)) {
                return // Early return if the loginName is empty
            }

            //Call the API using homeRepository listAndBalance function.
            val response = viewModel.homeRepository.listAndBalance(
                ListAndBalanceRequest(
                    customerId,
                    loginName,
                    null,
                    loginName,
                    null,
                    20,
                    null,
                ),
            )

            //First check the if errCode is not "0000".
            if (response.head.errCode != "0000") {
                // Save the logged in state as false.
                viewModel.authRepository.saveLoginState(false)

                // Show the error message and return.
                viewModel.bannersState.value = ErrorWithReLogin(response.head.errMsg, response.head.errCode.isReLoginRequired())
                // On any errCode other than "0000", the stored login state is set to false before
                // the banner shows the error.
                return
            }

        } catch (e: Exception) {
            // Every exception is printed here, so fetch returns normally to its caller.
            e.printStackTrace()
        }
    }

}
