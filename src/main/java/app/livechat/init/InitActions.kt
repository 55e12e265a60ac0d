package app.livechat.init

import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ

/** Stores the app code and secret the SDK now runs with. */
internal fun saveAppCredentials(appCode: String, appSecret: String) {
    MobilistenInitProvider.application()?.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE)?.edit()
        ?.putString(L_2.APP_CODE, appCode)?.putString(L_2.APP_SECRET, appSecret)?.apply()
}

/** Reports that the Application had to be taken from the SDK state; [inputStack] shows who asked. */
internal fun logApplicationFallback(inputStack: String?) {
    LiveChatUtil.log(IllegalStateException("Application was not set; taken from the SDK state. Caller:\n$inputStack"))
}
