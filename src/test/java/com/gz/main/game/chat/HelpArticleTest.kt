/*
 * Hosts the SDK's article fragment in a bare FragmentActivity once ChatSdkRule has started the
 * SDK, and asks for an article the test chat server lacks. After the failure toast appears, the
 * like button is pressed. The server's count of article-path requests must still be one, the
 * initial fetch, so no vote request went out.
 */
package com.gz.main.game.chat

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.article.ArticleFragment
import com.zoho.livechat.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.gz.main.game.support.SoLoaderTestMode

/** M7: an article the chat service does not have shows the failure and takes no vote. */
@RunWith(RobolectricTestRunner::class)
class HelpArticleTest : SoLoaderTestMode() {
    @get:Rule
    val chat = ChatSdkRule()
    private val server get() = chat.server
    private fun waitFor(done: () -> Boolean) = chat.waitFor(done)

    private fun open(articleId: String): ArticleFragment {
        // The SDK is started before the fragment is added, so the fragment's requests go to this
        // test's server.
        chat.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ArticleFragment().apply { arguments = Bundle().apply { putString(ArticleFragment.ARTICLE_ID, articleId) } }
        // commitNow attaches the fragment synchronously, so its view exists when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun missingArticleShowsTheFailureAndTakesNoVote() {
        val fragment = open("404")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(fragment.getString(R.string.siq_article_failed), ShadowToast.getTextOfLatestToast())
        fragment.requireView().findViewById<Button>(R.id.siq_article_like)!!.performClick()
        // Runs any work the click posted to the main looper before the requests are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.received.count { "/articles/" in it.path })
    }
}
