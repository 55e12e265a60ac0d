// Stands in for the live-chat SDK's (Mobilisten) MobilistenInitProvider: holds the Application the
// SDK runs in and the SDK's running state.
package com.zoho.livechat.android.provider

import android.app.Application
import lifecycle.ActivityState

class MobilistenInitProvider {
    companion object {
        /** The Application, set by MainApplication before the SDK is started. */
        @JvmField
        var a: Application? = null

        /** True until a missing Application has been reported once. */
        @JvmField
        var b: Boolean = true

        /** Lock for reading [a] and [d] together. */
        @JvmField
        val c = Any()

        /** The SDK's state once it is initialised. */
        @JvmField
        var d: ActivityState? = null

        @JvmStatic
        fun application(): Application? = a ?: d?.application
    }
}
