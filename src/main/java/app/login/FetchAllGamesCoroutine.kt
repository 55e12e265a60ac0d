/*
 * Picks which games the home screen shows for the current user and publishes that list to
 * viewModel.gamesState. run fetches every game, then narrows the list to entries with auditFlag 1,
 * unless the user is signed in and is either whitelisted or an eligible VIP.
 */
package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.enums.EKycStatus
import com.talleren.data.model.response.GameData
import com.talleren.viewmodel.HomeViewModel

internal class FetchAllGamesCoroutine(
    private val viewModel: HomeViewModel,
) {

    suspend fun run() {
        try {
            val allRes = viewModel.homeRepository.getGameBaseAll()
            Log.d("HomeViewModel", "getGameBaseAll: ${allRes.data}")

            val loginName =
                viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
            val mUserInfo = viewModel.homeRepository.getUserData()
            // Games with auditFlag 1 form the default list for anyone who does not qualify for the
            // full one.
            val hotGameBaseBeans = allRes.data.filter { it.auditFlag == 1 }
            // An empty loginName means the user is signed out, and this includes the case where no
            // login data is stored, so only the filtered list is published.
            if (TextUtils.isEmpty(loginName)) {
                viewModel.gamesState.value = hotGameBaseBeans
                return
            }
            Log.e("mResult", "inWhiteListUser:${mUserInfo?.inWhiteListUser}")
            if (mUserInfo?.inWhiteListUser == true) {
                viewModel.gamesState.emit(allRes.data)
                return
            }
            // Missing user info counts as level 0, so it is not VIP. Level 2 or higher qualifies,
            // and level 1 gets the filtered list.
            var isVip = (mUserInfo?.vipHistoryLevel ?: 0) >= 2
            val isNotVerify =
                AppBizEnvi.siteInfo?.UNAPPROVED_GAME_SWITCH == "1"
            // Null user info makes unVerify false, but isVip is already false in that case.
            val unVerify = mUserInfo != null && mUserInfo.ekycStatus != EKycStatus.Pass.value
            // Example: a level 3 user with the switch at "1" and eKYC not passed keeps this
            // filtered list, while the same user with the switch at "0" gets allRes.data.
            var gameBaseBeans: List<GameData> = hotGameBaseBeans
            // VIP 用户只有在开关开启且未通过 eKYC 时才看不到全部游戏
            if (isVip &&
                !(isNotVerify && unVerify)
            ) {
                gameBaseBeans = allRes.data
            }
            viewModel.gamesState.emit(gameBaseBeans)
        } catch (e: Exception) {
            // Errors go to homeUiState, so gamesState keeps its previous value.
            viewModel.homeUiState.value = HomeViewModel.HomeUiState.ErrorWithReLogin(e.message ?: "Unknown error", false)
        }
    }
}
