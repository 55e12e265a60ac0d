/*
 * Drives bet history, bill detail and the ZOLOZ scan route against the backend, each inside the
 * MainActivity launched in setUp. The show helper swaps the activity's content for the composable
 * under test, and awaitText polls until a text node exists. The zoloz helper hosts the scan route
 * in its own NavHost, then pulls the WebView out of the activity's view tree so tests can call its
 * client's onPageFinished directly.
 */
package com.gz.main.game.notices

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.login.Failed
import app.navigation.WalletRouteComposables
import app.requests.LoadBillDetail
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.CompletedKYC
import com.talleren.common.KYCRoute
import com.talleren.common.ZOLOZRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.H5Link
import com.talleren.data.model.response.BetHistory
import com.talleren.designsystem.states.KYCState
import com.talleren.feature.transaction.ui.screen.BetHistoryScreen
import com.talleren.viewmodel.HistoryViewModel
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.NoticeRoutes
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.gz.main.game.support.findWebView

/** Rules under bet history (J3) and transaction detail (J2), and the ZOLOZ scan route (H2) on MainActivity, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose
    /**
     * Launching first is required: show and zoloz both reach the activity through start.scenario.
     */
    @Before fun setUp() { start.launch() }

    private val today = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        // setContent replaces whatever the activity had composed, so only the given screen is
        // shown, with the activity's Koin and lifecycle around it.
        start.scenario!!.onActivity { it.setContent { content() } }
        compose.waitForIdle()
    }

    /**
     * Each poll idles first so recomposition can land; runCatching turns a failed assertExists
     * into false, so awaitUntil keeps polling instead of failing at once.
     */
    private fun awaitText(text: String) = awaitUntil {
        compose.waitForIdle()
        runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess
    }

    /** No bet in the range: the first page holds only the placeholder row, shown as no data. */
    @Test
    fun j3_noBetsInTheRangeShowsNoData() {
        val user = backend.signIn()
        // The only bet is dated 2020, outside the range the screen asks for, so no OLD-1 row
        // should come back.
        NoticeRoutes.bets(user) += BetHistory(betAmount = 50.0, betTime = "2020-01-01 10:00:00", billNo = "OLD-1", platformId = "175")
        show { BetHistoryScreen(startTimeValue = LocalTime(0, 0), endTimeValue = LocalTime(23, 59)) }
        // Waiting for the request first makes the placeholder check run only after the screen has
        // asked for bets.
        awaitUntil { backend.paths().any { it.endsWith("/transactionRecord/queryBetList") } }
        awaitText("No Data Now")
        compose.onNodeWithText("OLD-1").assertDoesNotExist()
    }

    @Test
    fun j2_unknownBillIsReportedAsFailed() {
        backend.signIn()
        // The view model comes from Koin's global container, so handleIntent drives it with no UI
        // involved.
        val history: HistoryViewModel = GlobalContext.get().get()
        history.handleIntent(LoadBillDetail("0", "NOPE"))
        awaitUntil { history.filterFlow.value is Failed }
        assertEquals(Failed("Bill not found"), history.filterFlow.value)
    }

    private fun zoloz(kyc: KYCState): WebView {
        show {
            val nav = rememberNavController()
            val main: MainViewModel = koinViewModel()
            // The start route carries the clientCfg query, which the H2 test expects appended to
            // H5Link.kyc as the first loaded URL.
            NavHost(nav, startDestination = ZOLOZRoute("?clientCfg=T1")) {
                composable<ZOLOZRoute> { WalletRouteComposables(main, nav, mutableStateOf(kyc), 3)(this, it) }
                // The other destinations only show a text, so a test can tell where the scan route
                // navigated.
                composable<CompletedKYC> { Text("Completed KYC") }
                composable<KYCRoute> { Text("KYC form") }
            }
        }
        var web: WebView? = null
        start.scenario!!.onActivity { web = findWebView(it.window.decorView) }
        // This throws if the composed route put no WebView in the view tree.
        return web!!
    }

    /** H2: the scan page opens with its clientCfg; a page that has not finished stays; the success address goes on to the form. */
    @Test
    fun h2_finishedScanGoesToTheFilledForm() {
        val web = zoloz(KYCState())
        assertEquals(H5Link.kyc + "?clientCfg=T1", shadowOf(web).lastLoadedUrl)
        compose.runOnUiThread { shadowOf(web).webViewClient.onPageFinished(web, H5Link.kyc + "?clientCfg=T1") }
        compose.waitForIdle()
        compose.onNodeWithText("Completed KYC").assertDoesNotExist()
        // Unlike the scan URL itself, a finished page whose address carries a response parameter
        // moves on to CompletedKYC.
        compose.runOnUiThread { shadowOf(web).webViewClient.onPageFinished(web, "http://127.0.0.1/account/kyc?response=T1") }
        awaitText("Completed KYC")
    }
}
