package com.gz.main.game.chat

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.article.ArticleFragment
import chatserver.ChatServer
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainApplication
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.L_2
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** M7: a help-centre article from the chat service opens in its web view and takes a vote. */
@RunWith(RobolectricTestRunner::class)
class HelpArticleTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val server = ChatServer()

    @After
    fun tearDown() {
        server.close()
        stopKoin()
        MobilistenInitProvider.a = null
        MobilistenInitProvider.d = null
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the main looper's clock too, so the vote's fade animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun open(articleId: String): ArticleFragment {
        ApplicationProvider.getApplicationContext<MainApplication>()
        waitFor { L_2.b() != null }
        ZohoSalesIQ.serverUrl = server.url
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ArticleFragment().apply { arguments = Bundle().apply { putString(ArticleFragment.ARTICLE_ID, articleId) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun articleOpensAndAHelpfulVoteReachesTheChatService() {
        val department = server.addDepartment("Payments")
        val article = server.addArticle(department.id, "Deposits", "How to deposit", "<p>Open the wallet and tap Deposit.</p>")
        val fragment = open(article.id)
        waitFor { fragment.titleView.text.isNotEmpty() }
        assertEquals("How to deposit", fragment.titleView.text.toString())
        assertTrue(shadowOf(fragment.webView).lastLoadDataWithBaseURL.data.contains("tap Deposit"))

        fragment.requireView().findViewById<Button>(R.id.siq_article_like)!!.performClick()
        waitFor { fragment.thanksFeedbackView.visibility == View.VISIBLE && fragment.secondaryFadeOutView?.visibility == View.GONE }
        assertEquals(1, article.liked)
        assertEquals(0, article.disliked)
        assertEquals(View.VISIBLE, fragment.thanksFeedbackView.visibility)
        assertEquals(View.GONE, fragment.fadeOutView?.visibility)
        assertEquals(
            "/visitor/v2/${L_2.b()}/articles/${article.id}/like",
            server.received.last().path
        )
    }

    @Test
    fun missingArticleShowsTheFailureAndTakesNoVote() {
        val fragment = open("404")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(fragment.getString(R.string.siq_article_failed), ShadowToast.getTextOfLatestToast())
        fragment.requireView().findViewById<Button>(R.id.siq_article_like)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.received.size)
    }
}
