// Stands in for the live-chat SDK's (Mobilisten) ChatActivity, the screen that hosts a chat. The
// SDK's chat screens are not in this build: this activity only holds the members the app's code
// uses and keeps the extras it was started with.
package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zoho.salesiqembed.ZohoSalesIQ

open class ChatActivity : AppCompatActivity() {
    /** A view laid over the chat (hidden while the image viewer shows). */
    @JvmField
    var overlayView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style the app gave ZohoSalesIQ.setTheme.
        ZohoSalesIQ.getStyleForCurrentThemeMode().takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        overlayView = View(this).also { root.addView(it) }
        setContentView(root)
    }
}
