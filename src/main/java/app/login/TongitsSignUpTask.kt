/*
 * Signs the user up for a Tongits match and reports the outcome on signState. Success and failure
 * both arrive as ErrorMessage and differ only in their text. After a successful sign-up,
 * loadSignList(true) refreshes the joined ids before the message is set. A missing login name
 * returns without any message.
 */
package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.request.TongitsSignUpRequest
import com.talleren.data.model.response.GameData
import com.talleren.viewmodel.TongitsViewModel

/**
 * 报名: signs the user up for the match listId with the game's provider id (gameCode) and
 * currency; the outcome reaches signState as a message, like cancelTongitsSign's.
 */
suspend fun tongitsSignUpTask(
    viewModel: TongitsViewModel,
    gameData: GameData,
    gameCode: String,
    currency: String,
    listId: String
) {
    try {
        // The login data is read twice. customerId falls back to an empty string, while the login
        // name is checked next.
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName
        if (TextUtils.isEmpty(loginName)) {
            return
        }
        // domainName is baseURL with everything up to and including the first "://" removed. If
        // there is no "://", substringAfter returns the whole string.
        val request = TongitsSignUpRequest(
            callbackPath = AppBizEnvi.baseURL,
            customerId = customerId,
            platformCode = gameData.platformId,
            gameId = gameCode,
            gameName = gameData.nameEn,
            gameType = gameData.gameType,
            gdGameId = gameData.gdGameId,
            gameCode = gameData.gameId,
            domainName = AppBizEnvi.baseURL.substringAfter("://"),
            isWithTransfer = "0",
            platformCurrency = currency,
            jumpParam = "{}",
            productId = "C66",
            deviceFingerprintToken = "",
            loginName = loginName ?: "",
            listId = listId
        )
        val response = viewModel.tongitsRepository.tongitsSignUp(request)
        if (response.head.errCode == "0000") {
            viewModel.loadSignList(true)
            viewModel.signState.value = ErrorMessage("SignUp Success")
        } else {
            viewModel.signState.value = ErrorMessage("SignUp error:" + response.head.errMsg)
        }
        Log.d("HomeTongitsViewModel", "tongitsSignUp Response: " + response)
    } catch (e: Exception) {
        // A null exception message shows as "Unknown error".
        viewModel.signState.value = ErrorMessage("tongitsSignUp error:" + (e.message ?: "Unknown error"))
    }
}
