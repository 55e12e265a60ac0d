package com.gz.main.game.account

import android.net.Uri
import android.webkit.PermissionRequest
import androidx.activity.compose.setContent
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.google.gson.JsonObject
import com.gz.main.game.support.findWebView
import com.gz.main.game.support.loadedUrl
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.net.URL
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.navigation.KycScreenContent
import app.navigation.KycScreenV2Content
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import com.synovik.kyc.KYCIntent
import com.talleren.common.AccountRoute
import com.talleren.common.CompletedKYC
import com.talleren.data.api.H5Link
import java.util.Calendar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performSemanticsAction
import java.util.Locale
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.synovik.kyc.KYCViewModel
import com.synovik.kyc.ZOLOZIdConfigurationScreen
import com.talleren.common.KYCRoute
import com.talleren.common.MainIntent
import com.talleren.common.ZOLOZRoute
import com.talleren.common.viewmodels.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** KYCRoute as AppNavGraph draws it (KycScreenV2Content): choosing an ID type starts the scan on ZOLOZRoute. */
@RunWith(RobolectricTestRunner::class)
class KycRouteTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    private fun waitFor(condition: () -> Boolean) = awaitUntil { compose.mainClock.advanceTimeBy(50); compose.waitForIdle(); condition() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Wallet, its Withdraw tab: the KYC prompt's Go opens the KYC route's ID list, where [idType] is picked and its tips confirmed. */
    private fun pickFromWithdraw(idType: String) {
        compose.onNode(tab("Wallet")).performClick()
        waitFor { shown("Withdraw") }
        // The unselected tab draws only the grey title; a touch on it reaches the tab over it.
        compose.onAllNodesWithText("Withdraw").onFirst().performTouchInput { click() }
        waitFor { shown("KYC Certification") }
        compose.onNodeWithText("Go").performClick()
        waitFor { shown(idType) }
        compose.onNodeWithText(idType).performClick()
        // the tips dialog's confirm button (after its close icon)
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
    }

    /** The form (CompletedKYC) shows the scanned fields; the player fills in the rest and confirms. */
    private fun fillTheFormAndConfirm() {
        waitFor { shown("N01-2345") && shown("ANA") && shown("CRUZ") && shown("REYES") }
        listOf("Nationality" to "Filipino", "Place Of Birth" to "Manila", "Present Address" to "1 Rizal St", "Permanent Address" to "1 Rizal St",
            "Source Of Income" to "Salary", "Work" to "Clerk", "Employer Name" to "Acme").forEach { (title, text) ->
            compose.onNode(hasSetTextAction() and hasText(title, substring = true)).performScrollTo().performTextInput(text)
            compose.waitForIdle()
        }
        compose.onNodeWithText("Confirm").performScrollTo().performClick()
    }

    /**
     * H1/H2 from the program's start: Withdraw, KYC, an ID type; the scan page succeeds and the form opens with the scanned
     * fields; Confirm sends them. A second ID type, picked once the scan is done (step "2"), opens the form too.
     */
    @Test
    fun h1_h2_aScanFromWithdrawOpensTheFormWhichSendsTheScannedFields() {
        // Registered before the start's one sign-in (a sign-in before it left the start signed out now and then).
        backend.state.register("9171234567").extra["inEkycTrafficSplitting"] = true
        val (scenario, account) = compose.startSignedIn(backend)
        pickFromWithdraw("Driver's License")
        // The scan page (stand-in): the player scans the ID there; the page then goes to the success address.
        waitFor { scenario.loadedUrl()?.contains("/h5/kyc?clientCfg=") == true }
        val id = scenario.loadedUrl()!!.substringAfter("clientCfg=")
        URL("${BackendServer.baseUrl}/h5/kyc?clientCfg=$id&done=1&firstName=Ana&middleName=Cruz&lastName=Reyes&birthday=1990-01-02&sex=F&idNo=N01-2345").readText()
        scenario.onActivity { a -> findWebView(a.window.decorView)!!.let { shadowOf(it).webViewClient.onPageFinished(it, "${BackendServer.baseUrl}/account/kyc?response=$id") } }
        fillTheFormAndConfirm()
        waitFor { account.extra["kyc"] != null }
        val sent = account.extra.remove("kyc") as JsonObject
        assertEquals(listOf("Ana", "Cruz", "Reyes", "N01-2345", "Filipino"), listOf("firstName", "middleName", "lastName", "idNo", "nationality").map { sent[it].asString })
        pickFromWithdraw("PhilHealth ID")
        fillTheFormAndConfirm()
        waitFor { account.extra["kyc"] != null }
        assertEquals("N01-2345", (account.extra["kyc"] as JsonObject)["idNo"].asString)
    }

    /** H1: a scan that read no birthday; the birthday the player picks on the form (CompletedKYC) is sent with it. */
    @Test
    fun h1_aBirthdayPickedOnTheFormIsSent() {
        val scenario = start.launch()
        val account = backend.signIn()
        val kyc = GlobalContext.get().get<KYCViewModel>()
        kyc.processIntent(KYCIntent.InitializeRealID("Driver's License"))
        awaitUntil { kyc.kycState.value.clientCfg.isNotEmpty() }
        URL(H5Link.kyc + kyc.kycState.value.clientCfg + "&done=1&firstName=Ana&middleName=Cruz&lastName=Reyes&sex=F&idNo=N01-2345").readText()
        kyc.processIntent(KYCIntent.FetchSuccessZoloz)
        awaitUntil { kyc.kycState.value.firstName == "Ana" }
        scenario.onActivity {
            it.setContent {
                val navController = rememberNavController()
                val kycState = kyc.kycState.collectAsState()
                NavHost(navController, startDestination = CompletedKYC) {
                    composable<CompletedKYC> { entry -> KycScreenContent(navController, kyc, kycState).invoke(this, entry, currentComposer, 0) }
                    composable<AccountRoute> {}
                }
            }
        }
        // The picker opens on today: its year list (from 1900), then 1990, then the 15th of that month.
        waitFor { shown("N01-2345") }
        compose.onNodeWithText("Brithday(Adult 21+)", useUnmergedTree = true).performScrollTo().performClick()
        waitFor { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("Switch to selecting a year", substring = true)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyAncestor(isDialog())).performScrollToIndex(1990 - 1900)
        compose.onNode(hasText("year 1990", substring = true)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasText(" 15, 1990", substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("OK").performSemanticsAction(SemanticsActions.OnClick)
        val picked = String.format(Locale.US, "%02d/15/1990", Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(Calendar.MONTH) + 1)
        waitFor { shown(picked) }
        fillTheFormAndConfirm()
        waitFor { account.extra["kyc"] != null }
        assertEquals(picked, (account.extra["kyc"] as JsonObject)["birthday"].asString)
    }

    @Test
    fun chosenIdTypeOpensTheScanWithTheServersConfig() {
        val scenario = start.launch()
        backend.signIn()
        val koin = GlobalContext.get()
        val kyc = koin.get<KYCViewModel>()
        // the page's top bar reads the account from getById, which the shell loads after sign-in
        val main = koin.get<MainViewModel>()
        main.processIntent(MainIntent.GetById)
        awaitUntil { main.getById.value != null }
        var nav: NavHostController? = null
        var scanCfg: String? = null
        scenario.onActivity {
            it.setContent {
                val navController = rememberNavController().also { nav = it }
                val kycState = kyc.kycState.collectAsState()
                NavHost(navController, startDestination = KYCRoute) {
                    composable<KYCRoute> { entry ->
                        KycScreenV2Content(main, navController, kycState, kyc, koin.get()).invoke(this, entry, currentComposer, 0)
                    }
                    composable<ZOLOZRoute> { entry -> scanCfg = entry.toRoute<ZOLOZRoute>().clientCfg }
                }
            }
        }
        compose.onNodeWithText("Driver's License").performClick()
        // the tips dialog's confirm button (after its close icon)
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        awaitUntil { compose.waitForIdle(); scanCfg != null }
        assertTrue(scanCfg!!.startsWith("?clientCfg=realid-"))  // the stand-in's Real-ID transaction
        assertEquals(ZOLOZRoute(scanCfg!!), nav!!.currentBackStackEntry!!.toRoute<ZOLOZRoute>())
    }

    /** H2: the scan page asks for the camera; the KYC page's own host gets it, a frame from another host is refused. */
    @Test
    fun theScanPageGetsTheCameraAndAnotherHostIsRefused() {
        val scenario = start.launch()
        scenario.onActivity { it.setContent { ZOLOZIdConfigurationScreen("?clientCfg=realid-1") {} } }
        compose.waitForIdle()
        val granted = mutableListOf<String>()
        fun cameraFor(origin: String) = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(origin)
            override fun getResources() = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted += origin }
            override fun deny() {}
        }
        scenario.onActivity { a ->
            val client = shadowOf(findWebView(a.window.decorView)!!).webChromeClient
            client.onPermissionRequest(cameraFor(BackendServer.baseUrl))
            client.onPermissionRequest(cameraFor("https://cdn.example.com"))
        }
        assertEquals(listOf(BackendServer.baseUrl), granted)
    }
}
