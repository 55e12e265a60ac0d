/*
 * Serialises this ProviderInfo to JSON and saves it; the !! throws NullPointerException when there
 * is no application manager.
 */
package app.livechat.init

import android.content.pm.ProviderInfo
import com.zoho.livechat.android.ZohoLiveChat
import app.common.GsonHolder
import model.ProviderInfoEntity
import app.common.data.CommonRepository

internal suspend fun ProviderInfo.saveProviderInfo() {
    ZohoLiveChat.getApplicationManager()?.application!!.let {
        CommonRepository.create(it).save(ProviderInfoEntity(GsonHolder.gson.toJson(this)))
    }
}
