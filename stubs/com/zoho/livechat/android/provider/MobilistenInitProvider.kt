// Stands in for the live-chat SDK's (Mobilisten) MobilistenInitProvider: holds the Application the
// SDK runs in.
package com.zoho.livechat.android.provider

import android.app.Application

class MobilistenInitProvider {
    companion object {
        /** The Application, set by MainApplication before the SDK is started. */
        @JvmField
        var a: Application? = null

        @JvmStatic
        fun application(): Application? = a
    }
}
