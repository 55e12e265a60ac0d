/*
 * Checks, under Robolectric, the Tongits register dialog's countdown and some shared design
 * pieces: the Manila-time date formatter, highlighted text, a bundled font and the holdable image
 * button. Each test gets an activity launched by StartRule in setUp. Most tests then replace that
 * activity's content through the scenario's onActivity and assert on the compose tree. The two
 * countdown tests pause the compose clock before showing the dialog and then step its frames by
 * hand.
 */
package com.gz.main.game.design

import android.graphics.Typeface
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.R
import com.talleren.designsystem.buttons.HoldableImageButton
import com.talleren.designsystem.components.TongitsInfoConfirmDialog
import com.talleren.designsystem.components.convertTimestampToDateTime
import com.talleren.designsystem.components.texts.HighlightedText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.toTypeface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Locale
import java.util.TimeZone

/** F2: the register dialog's "Close In hh:mm:ss" countdown to the early-enter time; and design pieces other screens draw with. */
@RunWith(RobolectricTestRunner::class)
class TongitsCountdownTest : SoLoaderTestMode() {

    @get:Rule val start = StartRule()
    /**
     * This is the compose rule held by StartRule, so node queries run against the activity its
     * scenario launched.
     */
    private val rule = start.compose
    /**
     * launch has to run before any test touches start.scenario, which the tests dereference with
     * !!.
     */
    @Before fun setUp() { start.launch() }

    private fun showDialog(secondsAhead: Long) {
        // The enter time is in epoch seconds: the current millis are divided by 1000 before
        // secondsAhead is added, so a negative secondsAhead gives a time already passed.
        val bean = TongitsMatchBean(earlyEnterTime = System.currentTimeMillis() / 1000 + secondsAhead)
        // MainActivity has set its own screen; the dialog replaces it.
        start.scenario!!.onActivity {
            it.setContent { TongitsInfoConfirmDialog(bean = bean, showClose = false, showTimer = true) }
        }
        // The clock stands still (the countdown ticks forever): compose the dialog frame by hand.
        repeat(3) {
            rule.mainClock.advanceTimeByFrame()
            rule.waitForIdle()
        }
    }

    @Test
    fun remainingSecondsShowAsTwoDigitHoursMinutesSeconds() {
        // Set before showDialog, because showDialog steps frames by hand and relies on the clock
        // not running by itself.
        rule.mainClock.autoAdvance = false
        showDialog(3725)
        // 3725 s is 1 h 2 min 5 s (4 s when a second turned over before the first frame).
        rule.onNode(hasText("01:02:05") or hasText("01:02:04"), useUnmergedTree = true).assertExists()
    }

    @Test
    fun aPassedEnterTimeShowsZeros() {
        rule.mainClock.autoAdvance = false
        // An enter time five seconds in the past must not show a negative count; the display stops
        // at zero.
        showDialog(-5)
        rule.onNodeWithText("00:00:00", useUnmergedTree = true).assertExists()
    }

    @Test
    fun matchTimeIsShownInManilaTime() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        try {
            // With the default zone forced to UTC and the locale to English, epoch 0 can only read
            // 08:00 if the formatter applies its own UTC+8 zone instead of the default.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            Locale.setDefault(Locale.ENGLISH)
            assertEquals("Jan 01, 1970, 08:00AM", convertTimestampToDateTime(0))
        } finally {
            // Zone and locale are JVM-wide defaults, so they are restored even when the assertion
            // fails; otherwise later tests would run in UTC.
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aHighlightMissingFromTheTextShowsTheTextPlain() {
        // "later" does not occur in "Pay now", so there is nothing to highlight and the whole text
        // must still be drawn.
        start.scenario!!.onActivity { it.setContent { HighlightedText(text = "Pay now", textHighlight = "later") } }
        rule.onNodeWithText("Pay now").assertExists()
    }

    /**
     * NATIVE graphics makes Robolectric load the font file for real, so the weight read below
     * comes from the file itself.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBundledFontBecomesItsOwnTypefaceNotTheDefault() {
        val typeface = openSansBoldFont.toTypeface(ApplicationProvider.getApplicationContext())
        // A result equal to DEFAULT would mean the conversion fell back instead of loading the
        // bundled font.
        assertNotEquals(Typeface.DEFAULT, typeface)
        assertEquals(700, typeface.weight)  // open_sans_bold.ttf
    }

    /** The gift dialog's held image button: a tap after the parent recomposed with a new onClick calls that one. */
    @Test
    fun aHoldableButtonTapCallsTheLatestOnClick() {
        val label = mutableStateOf("first")
        val taps = mutableListOf<String>()
        start.scenario!!.onActivity {
            it.setContent {
                // Reading label.value inside the content makes it recompose when the label
                // changes, and each composition's onClick captures that composition's value.
                val current = label.value
                HoldableImageButton(Modifier.testTag("gift"), R.drawable.open_gift_button, R.drawable.open_gift_button_clicked) { taps += current }
            }
        }
        rule.onNodeWithTag("gift").performTouchInput { click() }
        rule.waitForIdle()
        label.value = "second"
        rule.waitForIdle()
        rule.onNodeWithTag("gift").performTouchInput { click() }
        rule.waitForIdle()
        // A button that kept its first onClick would have recorded "first" twice.
        assertEquals(listOf("first", "second"), taps)
    }
}
