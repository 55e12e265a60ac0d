package app.login

import android.util.Log
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.api.ResponseCode
import com.talleren.data.model.response.SiteInfo
import com.talleren.viewmodel.HomeViewModel

/**
 * Loads the site settings (static-JS file versions, KYC effective time, switches) into
 * AppBizEnvi.siteInfo, where API paths and screens read them (the Google client id also into thirdPartyIdsState),
 * and publishes them as SiteInfoLoaded on pendingState, beside the session bootstrap's results (homeState
 * keeps the login state that the lobby reads).
 */
suspend fun FetchSiteInfoTask(viewModel: HomeViewModel) {
    try {
        val response = viewModel.localRepository.getSiteInfo("C66", "")
        if (response.resultCode != ResponseCode.SUCCESS.code) {
            Log.d("HomeVM", "siteInfo: ${response.resultDesc}")
            return
        }
        val data = response.body
        AppBizEnvi.siteInfo = SiteInfo().apply {
            GAME_JSON = data.GAME_JSON
            BANNER_JSON = data.BANNER_JSON
            BLOCK_CONFIG_JSON = data.BLOCK_CONFIG_JSON
            EFFECTIVE_TIME = data.EFFECTIVE_TIME
            ENTRY_CONFIG_JSON = data.ENTRY_CONFIG_JSON
            PROMOTION_JSON = data.PROMOTION_JSON
            TIPTIP_PAID_MATCH_SHOW_FLAG = data.TIPTIP_PAID_MATCH_SHOW_FLAG
            DEPOSIT_ACTIVITY_PAY_TYPE_SWITCH = data.DEPOSIT_ACTIVITY_PAY_TYPE_SWITCH
            UNAPPROVED_GAME_SWITCH = data.UNAPPROVED_GAME_SWITCH
            GOOGLE_CLIENT_ID = data.google_client_id
        }
        // The Google client id that the sign-in sheet and Settings' Link read from thirdPartyIdsState.
        viewModel.thirdPartyIdsState.value = ThirdPartyIds(data.google_client_id ?: "")
        viewModel.pendingState.value = SiteInfoLoaded(data)
    } catch (e: Exception) {
        Log.e("HomeVM", "siteInfo: ${e.message}")
    }
}
