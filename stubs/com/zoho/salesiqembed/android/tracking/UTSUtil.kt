// Stands in for the live-chat SDK's (Mobilisten) visitor-tracking helper (UTSUtil).
package com.zoho.salesiqembed.android.tracking

object UTSUtil {
    /**
     * Whether a trigger set to fire on the visitor's first touch of the chat widget is waiting:
     * the stand-in tracks no visitor triggers, so none is.
     */
    @JvmStatic
    fun shouldWaitForWidgetInteractionTrigger(): Boolean = false
}
