// Stands in for the live-chat SDK's (Mobilisten) holder of its stored settings (the first commit names it
// storage.GsonHolder).
package storage

import android.content.Context
import android.content.SharedPreferences
import app.livechat.init.InitHelper
import com.zoho.salesiqembed.ZohoSalesIQ

object SdkPreferences {
    /** The SDK's preferences, or null before the SDK has an application. */
    @JvmStatic
    fun getSharedPreferences(): SharedPreferences? =
        InitHelper.getApplication()?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)
}
