// Stands in for the live-chat SDK's (Mobilisten) ZohoLiveChat entry class.
package com.zoho.livechat.android

import android.content.Context
import com.zoho.salesiqembed.ZohoSalesIQ

object ZohoLiveChat {
    /** The SDK counts as enabled once ZohoSalesIQ.init has been given an app key and access key. */
    @JvmStatic
    fun isSDKEnabled(): Boolean = ZohoSalesIQ.appKey != null && ZohoSalesIQ.accessKey != null

    /** Forgets the visitor this device chatted as: the SDK's stored visitor data is removed. */
    @JvmStatic
    fun unregisterVisitor(context: Context) {
        context.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
