package com.gz.main.game.chatui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.gz.main.game.MainActivity
import com.gz.main.game.chat.ChatSdkRule
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.SoLoaderTestMode
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** M9 from the program's start: once the chat SDK is up, the chat launcher floats over the home screen, and a tap on it opens the chat window; back from the chat, the launcher shows again. */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest : SoLoaderTestMode() {
    private val chat = ChatSdkRule()
    private val start = StartRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(chat).around(start)

    @Test
    fun launcherFloatsOverTheHomeScreenAndATapOpensTheChat() {
        val app = chat.start()
        lateinit var activity: MainActivity
        val scenario = start.launch().onActivity { activity = it }
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        fun bubbles() = windows.views.filter { it.id == R.id.salesiq_bubble_layout }
        chat.waitFor { bubbles().isNotEmpty() }
        val bubble = bubbles().single()
        assertTrue(bubble.findViewById<View>(R.id.salesiq_bubble_image)!!.isShown)

        val t = SystemClock.uptimeMillis()
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20f, 20f, 0))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        assertTrue("the launcher's tap started no chat window", started != null)

        // The chat window covers the home screen a moment and closes: the launcher floats over it again.
        Thread.sleep(500)
        scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        chat.waitFor { bubbles().singleOrNull()?.isShown == true }
        assertTrue(bubbles().single().findViewById<View>(R.id.salesiq_bubble_image)!!.isShown)
    }
}
