package com.gz.main.game.account

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** G8: the footer's "Follow Us On" icons open the channels (in the browser when the app is not installed). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")   // a phone's width: the row of four icons needs it
class SocialChannelsTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val compose = start.compose

    @Test
    fun footerIconsOpenTheChannelsInTheBrowser() {
        start.launch()
        compose.onNodeWithText("Sign Up").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit   // the start's permission request
        compose.onNodeWithText("Responsible Gaming").performScrollTo()   // the row just above it in view
        val heading = compose.onNodeWithText("Follow Us On").fetchSemanticsNode().boundsInRoot
        // the row of icons (images without text) right under the heading, left to right
        val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top in heading.bottom..heading.bottom + 200f }.sortedBy { it.boundsInRoot.left }
        val opened = icons.map { icon ->
            compose.onNode(SemanticsMatcher("icon") { it.id == icon.id }).performClick()
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            intent.dataString
        }
        assertEquals("https://www.facebook.com/sampleplay/", opened[1])
        assertEquals(listOf("instagram.com", "facebook.com", "tiktok.com", "t.me"),
            opened.map { android.net.Uri.parse(it).host!!.removePrefix("www.") })
    }
}
