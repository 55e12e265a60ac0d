package com.gz.main.game.account

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.KycWebRoute
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H4: the site's KYC page in the app's web view, under the KYC header, registered as AppNavGraph registers web/kyc/{url}. */
@RunWith(RobolectricTestRunner::class)
class KycWebTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    @After fun tearDown() = stopKoin()

    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun kycPageOpensUnderTheKycHeaderAndBackLeavesIt() {
        backend.signIn()
        val main = GlobalContext.get().get<MainViewModel>()
        main.processIntent(MainIntent.GetById)
        awaitUntil { main.getById.value != null }
        lateinit var nav: NavHostController
        compose.activityRule.scenario.onActivity {
            it.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    composable("web/kyc/{url}") { entry ->
                        KycWebRoute(main, nav, GlobalContext.get().get())(this, entry)
                    }
                }
            }
        }
        compose.waitForIdle()
        val page = "${AppBizEnvi.baseURL}/account/kyc?pacorLoginEkyc=1"
        // as MainScreen opens it for an account that must pass KYC (A8)
        main.setKYCHeader(false, false)
        compose.runOnUiThread { nav.navigate("web/kyc/" + Uri.encode(page)) }
        compose.waitForIdle()

        var web: WebView? = null
        compose.activityRule.scenario.onActivity { web = findWebView(it.window.decorView) }
        assertEquals(page, shadowOf(web!!).lastLoadedUrl)
        compose.onNodeWithText("KYC").assertExists()
        // the header's "Sign out" shows only for accounts whose KYC can start (canKycTime > 0); back leaves too
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals("start", nav.currentDestination?.route)
    }
}
