// Stands in for the live-chat SDK's (Mobilisten) ChatActivity, the screen that hosts a chat. The
// SDK's chat screens are not in this build: this activity only holds the members the app's code
// uses and keeps the extras it was started with. Opened without a chat id, it lists the visitor's
// conversations (as the SDK's chat window does, to resume one) through app.chat.tasks'
// RefreshConversationsJob, again when the player comes back to the list; a tapped one opens in the
// chat window (chat.ui.ChatFragment). "New chat" opens the window on a chat not started yet (the
// first message starts it), as the SDK does at once for a visitor with no conversations. The
// help centre's "Articles" entry sits with the list, under the chat window. It is an
// ExcludedActivity: the chat launcher does not float over it.
package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.tasks.refreshConversations
import chat.launch.ExcludedActivity
import chat.ui.ChatFragment
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.launch

open class ChatActivity : AppCompatActivity(), ExcludedActivity {
    /** A view laid over the chat (hidden while the image viewer shows). */
    @JvmField
    var overlayView: View? = null

    /** The visitor's conversations, one line each (its first message). */
    var conversationsView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style the app gave ZohoSalesIQ.setTheme.
        ZohoSalesIQ.getStyleForCurrentThemeMode().takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(page)
        overlayView = View(this).also { root.addView(it) }
        // The help centre (M7): its tab opens the articles over the conversations; back closes an article first.
        val helpCentre = FrameLayout(this).apply { id = View.generateViewId() }
        page.addView(android.widget.Button(this).apply {
            id = com.zoho.livechat.android.R.id.siq_articles_tab
            setText(com.zoho.livechat.android.R.string.siq_header_articles)
            setOnClickListener {
                val host = knowledgebase.ui.articles.KnowledgeBaseHostFragment()
                supportFragmentManager.beginTransaction().replace(helpCentre.id, host).setPrimaryNavigationFragment(host).addToBackStack(null).commit()
            }
        })
        root.addView(helpCentre)
        val chatWindow = FrameLayout(this).apply { id = com.zoho.livechat.android.R.id.siq_chat_container }
        root.addView(chatWindow)
        val newChat = android.widget.Button(this).apply {
            setText(com.zoho.livechat.android.R.string.siq_new_chat)
            setOnClickListener {
                val chat = SalesIQChat(java.util.UUID.randomUUID().toString(), null, 1)
                supportFragmentManager.beginTransaction().replace(chatWindow.id, ChatFragment.newInstance(chat)).addToBackStack(null).commit()
            }
        }
        page.addView(newChat)
        conversationsView = list.also { page.addView(it) }
        setContentView(root)
        if (intent.getStringExtra("chid") == null) {
            val conversations = ViewModelProvider(this)[ConversationsViewModel::class.java]
            conversations.conversationsLive.observe(this) { chats ->
                list.removeAllViews()
                chats.forEach { chat ->
                    list.addView(TextView(this).apply {
                        text = chat.question ?: chat.chid
                        setOnClickListener {
                            supportFragmentManager.beginTransaction().replace(chatWindow.id, ChatFragment.newInstance(chat)).addToBackStack(null).commit()
                        }
                    })
                }
            }
            lifecycleScope.launch {
                conversations.refreshConversations("")
                if (conversations.conversationsLive.value.isNullOrEmpty()) newChat.performClick()
            }
            supportFragmentManager.addOnBackStackChangedListener {
                if (supportFragmentManager.backStackEntryCount == 0) lifecycleScope.launch { conversations.refreshConversations("") }
            }
        }
    }
}
