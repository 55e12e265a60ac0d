/*
 * Wraps the Zoho SalesIQ live-chat SDK behind one shared instance obtained through getInstance.
 * initZohoChat starts the SDK with keys read from string resources and then applies a chat theme.
 * The other calls check whether the SDK is enabled, open the chat screen, or unregister the
 * current visitor.
 */
package com.talleren.feature.support

import android.app.Application
import android.content.Context
import android.util.Log
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.salesiqembed.ZohoSalesIQ
import lb.b_2
import java.util.Hashtable

class ZohoManager {
    /**
     * The context is cast to Application, so passing an Activity or any other non-Application
     * context throws ClassCastException.
     */
    fun initZohoChat(context: Context) {
        val initConfig = b_2().apply {
            a = Hashtable()
        }
        ZohoSalesIQ.init(
            context as Application,
            context.getString(R.string.zoho_app_key),
            context.getString(R.string.zoho_access_key),
            initConfig,
            object : InitListener {
                override fun onInitSuccess() {
                    Log.i("ZohoSalesIQ", "onInitSuccess called")
                }

                // Init failures are only logged, with the error code placed in the log tag, and
                // nothing is rethrown to the caller.
                override fun onInitError(errorCode: Int, errorMessage: String) {
                    Log.e("Zoho init error $errorCode", errorMessage)
                }
            }
        )
            // The theme is set right after init is requested, without waiting for onInitSuccess.
            ZohoSalesIQ.setTheme(R.style.Theme_SalesIQ_Base)
    }

    fun isZohoEnabled(): Boolean = ZohoLiveChat.isSDKEnabled()

    fun showZohoChat() = ZohoSalesIQ.Chat.show()

    fun unregisterVisitor(context: Context) = ZohoLiveChat.unregisterVisitor(context)

    companion object {
        private var zohoManager: ZohoManager? = null

        // Creates the instance on the first call and returns that same one afterwards.
        fun getInstance(): ZohoManager {
            if (zohoManager == null) zohoManager = ZohoManager()
            return zohoManager!!
        }
    }
}
