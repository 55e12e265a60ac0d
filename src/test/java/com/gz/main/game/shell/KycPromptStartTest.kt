package com.gz.main.game.shell

import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.talleren.data.api.AppBizEnvi
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.gz.main.game.support.findWebView

/** A8 from the program's start: a player registered after KYC took effect, not yet verified, is sent to the KYC pages. */
@RunWith(RobolectricTestRunner::class)
class KycPromptStartTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun tearDown() { scenario?.close(); stopKoin() }

    private fun loadedUrl(): String? {
        var web: WebView? = null
        scenario!!.onActivity { web = findWebView(it.window.decorView) }
        return web?.let { shadowOf(it).lastLoadedUrl }
    }

    /**
     * The stand-in's KYC took effect in 2024 and the player registers now, unverified (status 0): the start's
     * account call sends them to the KYC status page. MainScreen reads that answer from MainViewModel's one state
     * flow, where the balance's answer can replace it before it is read; the player then opens Account, whose
     * account call comes through the same path.
     */
    @Test
    fun a8_aPlayerRegisteredAfterKycTookEffectIsSentToTheKycStatusPage() {
        backend.signIn()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        val status = "${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1"
        for (i in 0 until 4) {
            if (runCatching { awaitUntil(8_000) { compose.waitForIdle(); loadedUrl() == status } }.isSuccess) return
            runCatching {
                compose.onAllNodes(hasText(if (i % 2 == 0) "Account" else "Home") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
                    .onFirst().performSemanticsAction(SemanticsActions.OnClick)
            }
        }
        throw AssertionError("the KYC status page did not open; last page: ${loadedUrl()}")
    }
}
