/*
 * Drives support from MainActivity's header into the chat SDK's ChatActivity, then through the
 * help-centre tab: the list, a debounced search, the article page and a like vote. The backend,
 * the chat server and the compose rule run as one RuleChain. chat.openSupport uses the compose
 * rule to reach the intent that starts the chat, and Robolectric builds ChatActivity from that
 * intent. Each UI step is awaited with chat.waitFor, and the vote check also waits for the shared
 * OkHttp client to go idle before it counts requests.
 */
package com.gz.main.game.help

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.gz.main.game.MainActivity
import com.gz.main.game.chat.ChatSdkRule
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.findWebView
import app.common.GsonHolder
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** M7 from the program's start: support in the header, the chat window's help-centre tab, a search, an article read and voted helpful (once, however often tapped). */
@RunWith(RobolectricTestRunner::class)
class HelpCentreStartTest : SoLoaderTestMode() {
    /**
     * Kept as plain fields so they join the rule chain below in a fixed order rather than running
     * as separate rules.
     */
    private val chat = ChatSdkRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(chat).around(compose)

    /** The titles of the list's rows shown, top to bottom. */
    private fun RecyclerView.rows(): List<String> = (0 until childCount).map { i ->
        val row = getChildAt(i)
        (row.findViewById<TextView>(R.id.chat_resource_title) ?: row.findViewById<TextView>(R.id.title))!!.text.toString()
    }

    @Test
    fun theHelpCentreSearchesAnArticleWhichOpensAndTakesAHelpfulVote() {
        val payments = chat.server.addDepartment("Payments")
        chat.server.addArticle(payments.id, "Deposits", "How to deposit", "<p>Open the wallet and tap Deposit.</p>")
        val limits = chat.server.addArticle(payments.id, "Limits", "Deposit limits", "<p>At most 50,000 a day.</p>")
        chat.start()

        // The intent that the support entry produced is passed on to build ChatActivity.
        val started = chat.openSupport(compose)
        // use closes the controller when the block ends, tearing the activity down even if an
        // assertion fails.
        Robolectric.buildActivity(ChatActivity::class.java, started).setup().use { controller ->
            val activity = controller.get()
            // A player with no chat sees a new chat's window first; back shows the list with the Articles entry.
            chat.waitFor { activity.supportFragmentManager.backStackEntryCount == 1 }
            activity.onBackPressedDispatcher.onBackPressed()
            chat.waitFor { activity.supportFragmentManager.backStackEntryCount == 0 }
            // The Articles tab is only reachable from the list screen shown after backing out of
            // the chat window.
            activity.findViewById<View>(R.id.siq_articles_tab)!!.performClick()
            val list = { activity.findViewById<RecyclerView>(R.id.siq_articles_list) }
            chat.waitFor { (list()?.adapter?.itemCount ?: 0) >= 6 && "How to deposit" in list()!!.rows() }
            assertEquals(listOf("Categories", "Deposits", "Limits", "Articles", "How to deposit"), list()!!.rows().take(5))

            // Typed fast, searched once the typing stops.
            val search = activity.findViewById<EditText>(R.id.siq_articles_search)!!
            search.setText("l")
            search.setText("lim")
            chat.waitFor { list()!!.rows() == listOf("Deposit limits") }
            assertEquals(listOf("Deposit limits"), list()!!.rows())
            // Across every request the server received, only one carried a search parameter, and
            // it held the final text "lim".
            assertEquals(listOf("lim"), chat.server.received.mapNotNull { it.params["search"] })

            list()!!.getChildAt(0).performClick()
            // Waits for the like button, the WebView and the article HTML loaded into it; the
            // WebView is looked up on each poll because it appears only once the article opens.
            chat.waitFor { activity.findViewById<View>(R.id.siq_article_like) != null && findWebView(activity.window.decorView) != null &&
                shadowOf(findWebView(activity.window.decorView)).lastLoadDataWithBaseURL?.data?.contains("50,000") == true }
            assertTrue(shadowOf(findWebView(activity.window.decorView)).lastLoadDataWithBaseURL.data.contains("At most 50,000 a day."))

            // Tapped twice before the answer: one vote (both taps' requests, if sent, have ended once the client runs none).
            val like = activity.findViewById<View>(R.id.siq_article_like)!!
            like.performClick()
            like.performClick()
            // liked reaching 1 alone would not rule out a second request still in flight; waiting
            // until the dispatcher runs no calls makes the counts below final.
            chat.waitFor { limits.liked >= 1 && (GsonHolder.retrofit.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
            // Exactly one like request despite the two taps.
            assertEquals(1, chat.server.received.count { it.path.endsWith("/like") })
            assertEquals(1 to 0, limits.liked to limits.disliked)
            // The vote is the last request received, and it targets this article's id under the
            // same L_2.b() segment that the article list paths use.
            assertEquals("/visitor/v2/${com.zoho.livechat.android.utils.L_2.b()}/articles/${limits.id}/like", chat.server.received.last().path)
        }
    }
}
