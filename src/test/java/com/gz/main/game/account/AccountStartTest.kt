package com.gz.main.game.account

import com.gz.main.game.support.pageRequest
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.loadedUrl
import android.app.Activity
import app.login.AccountJobResult
import com.talleren.viewmodel.AccountViewModel
import android.content.Intent
import android.net.Uri
import android.view.View
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import com.gz.main.game.support.awaitUntil
import com.talleren.data.api.AppBizEnvi
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.util.Base64
import android.webkit.WebResourceRequest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.gz.main.game.support.findWebView
import com.talleren.data.model.response.GameData
import org.json.JSONObject
import server.HomeRoutes
import com.gz.main.game.home.activity
import com.gz.main.game.home.vm
import com.talleren.common.viewmodels.MainViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Account
import server.Backend
import com.talleren.data.api.API
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.talleren.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The account jobs (G1-G4) from the program's start: signed in, MainActivity launched, the Account tab, then its entries. */
@RunWith(RobolectricTestRunner::class)
class AccountStartTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(20_000) { compose.shows(text, substring) }

    /** A signed-in start, then the Account tab. */
    private fun openAccountTab(): Account {
        val (started, account) = compose.startSignedIn(backend)
        scenario = started
        compose.openAccountTab(account)
        return account
    }

    private fun loadedUrl() = scenario.loadedUrl()

    /** The activity's AccountViewModel (the one the account page uses). */
    private fun accountViewModel(): AccountViewModel {
        var vm: AccountViewModel? = null
        scenario.onActivity { a -> vm = a.viewModelStore.keys().mapNotNull { a.viewModelStore[it] }.filterIsInstance<AccountViewModel>().first() }
        return vm!!
    }

    /** C7 on the Account page: Recommend lists the catalogue's games but the player's recent and favourite ones. */
    @Test
    fun c7_recommendLeavesOutRecentAndFavouriteGames() {
        backend.state.games += (41..43).map { GameData(id = it, gameId = "g$it", nameEn = "Game $it", nameZh = "Game $it", platformId = "PP", platformName = "Pragmatic", gameType = "SLOT", auditFlag = 1, sortNo = it) }
        // The player's account, registered with its recent and favourite game before the start's one sign-in (a
        // sign-in before it left the start signed out now and then: the page sent /customer/logoutV2).
        backend.state.register("9171234567").let { HomeRoutes.ids(it, "played") += 41; HomeRoutes.ids(it, "likes") += 42 }
        val (started, account) = compose.startSignedIn(backend)
        scenario = started
        // The lobby shown first hands its catalogue to MainViewModel, whose games Recommend lists.
        compose.waitUntil(30_000) { started.activity().vm<MainViewModel>().getGameBase.value.size == 3 }
        compose.openAccountTab(account)
        // The row's cards (a card and its heart are clickable: the cards are the wide ones).
        fun cards() = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyAncestor(hasScrollAction())), true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= compose.onNodeWithText("Recommend").fetchSemanticsNode().boundsInRoot.bottom }
            .let { t -> t.filter { it.size.width * 2 > t.maxOf { m -> m.size.width } } }
        // The page's list, scrolled down to Recommend, and its one card. The page reads the carnival list (which
        // shows the row) and the recent and favourite games from answers that each share one state with others
        // (RewardsViewModel, HomeGameViewModel); a later answer can replace one before the page reads it, and it
        // is read again on the page's next visit: so, as a player would, the page is opened again after 5 s.
        fun recommendWithOneCard() = compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().any { list ->
            runCatching { compose.onNode(SemanticsMatcher("list") { it.id == list.id }).performScrollToNode(hasText("Recommend")) }.isSuccess
        } && runCatching { cards().size == 1 }.getOrDefault(false)
        for (visit in 0 until 12) {
            if (runCatching { compose.waitUntil(5_000) { recommendWithOneCard() } }.isSuccess) break
            compose.onNode(tab("Home")).performClick()
            compose.waitUntil(10_000) { !compose.shows("Account: ${account.loginName}") }
            compose.openAccountTab(account)
        }
        settle()
        assertEquals(1, cards().size)
    }

    /** G1: the page shows the player's name, id and balance. */
    @Test
    fun g1_accountTabShowsProfileAndBalance() {
        val account = openAccountTab()
        waitFor(account.nickName)
        waitFor("\u20b1 125")
        compose.onNodeWithText(".50").assertExists()
    }

    /** G1: a balance whose cents round up to a whole peso shows that peso, with .00. */
    @Test
    fun g1_aBalanceRoundingUpShowsTheNextPeso() {
        val (started, account) = compose.startSignedIn(backend, balance = "125.996")
        scenario = started
        compose.openAccountTab(account)
        waitFor("\u20b1 126")
        compose.onNodeWithText(".00").assertExists()
    }

    /** Account tab, then Home: the lobby comes back with its signed-in header (the balance) with no other tap. */
    @Test
    fun g1_homeAfterTheAccountPageHasTheHeader() {
        val account = openAccountTab()
        scenario.touchMode()
        compose.onNode(tab("Home")).performClick()
        compose.waitUntil(20_000) { !compose.shows("Account: ${account.loginName}") }
        settle()
        compose.waitUntil(10_000) { compose.shows("\u20b1 125.50") }
    }

    /** G2: the nickname opens its page; a refused name's greyed Submit sends nothing; Submit saves the new one and the page shows it. */
    @Test
    fun g2_nicknameChangedFromTheAccountPage() {
        val account = openAccountTab()
        waitFor(account.nickName)
        compose.onNodeWithText(account.nickName).performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 && compose.shows("Submit") }
        compose.onNode(hasSetTextAction()).performTextInput("Zz!")
        compose.onNodeWithText("Submit").performClick()
        settle()
        assertTrue(backend.paths().none { it.endsWith("/userAuth/modifyNickName") })
        compose.onNode(hasSetTextAction()).performTextReplacement("LuckyAce7")
        compose.onNodeWithText("Submit").performClick()
        awaitUntil { backend.state.accounts[account.loginName]!!.nickName == "LuckyAce7" }
        waitFor("LuckyAce7")
    }

    /**
     * G4 and its entries: the hub's labels follow getById; Password opens the site's change page (G5), KYC the KYC
     * status page (H4), whose closeWebview {kycHasFinished:1} returns to the hub.
     */
    @Test
    fun g4_settingsHubOpensThePasswordAndKycPages() {
        val account = openAccountTab()
        account.password = "Secret123"
        compose.waitUntil(20_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Settings")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Modify")                                  // the login password, from getById
        compose.onNodeWithText("Set").assertExists()       // no withdraw password yet
        waitFor("Please complete KYC verification")        // KYC never started
        compose.onNodeWithText("Password").performClick()
        awaitUntil { compose.waitForIdle(); loadedUrl() != null }
        assertEquals("${AppBizEnvi.baseURL}/account/change-password", loadedUrl())
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Security Center")
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("KYC") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("KYC") and hasClickAction()).performClick()
        awaitUntil { compose.waitForIdle(); loadedUrl()?.contains("/account/kyc") == true }
        assertEquals("${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1", loadedUrl())
        pageCalls("closeWebview", JSONObject().put("kycHasFinished", 1))
        waitFor("Security Center")
        assertEquals(null, loadedUrl())
    }

    /** What a web page does to call the app: navigate to gamezone://h5?data=<base64 of {method,messageId,data}>. */
    private fun pageCalls(method: String, data: JSONObject) {
        val request = pageRequest(method, data)
        scenario.onActivity { a -> findWebView(a.window.decorView)!!.let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, request) } }
    }

    /** G7: Settings' Link, Google: the device's Google account is linked to the player's account. */
    @Test
    fun g7_googleLinkedFromTheSettingsHub() {
        addGoogleAccount("ana@example.com")
        val account = openAccountTab()
        compose.waitUntil(20_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Settings")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Google") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Google") and hasClickAction()).apply { runCatching { performScrollTo() } }.performClick()
        awaitUntil { backend.state.extra["bind:1:ana@example.com"] == account.loginName }
    }

    /** Taps the avatar (the clickable left of the nickname, on its row): the avatar sheet opens. */
    private fun openAvatarSheet(account: Account) {
        waitFor(account.nickName)
        val name = compose.onNodeWithText(account.nickName).fetchSemanticsNode().boundsInRoot
        val avatar = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first {
            it.boundsInRoot.right <= name.left && it.boundsInRoot.bottom > name.top && it.boundsInRoot.top < name.bottom
        }
        compose.onNode(SemanticsMatcher("avatar") { it.id == avatar.id }).performClick()
        waitFor("Select From Album")
    }

    /** G3: the avatar's sheet, Change Avatar: the preset avatar chosen there is saved. */
    @Test
    fun g3_presetAvatarChosenFromTheSheetAndSaved() {
        val account = openAccountTab()
        openAvatarSheet(account)
        compose.onNodeWithText("Change Avatar").performClick()
        waitFor("avatar2")
        compose.onNodeWithText("avatar2").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitUntil(20_000) { settle(); backend.state.accounts[account.loginName]!!.extra["avatar"] != null }
        assertEquals("${server.BackendServer.baseUrl}/avatar/2.png", backend.state.accounts[account.loginName]!!.extra["avatar"])
    }

    /** G3: Confirm tapped before the preset avatars have come keeps the sheet open; the avatars then show in it. */
    @Test
    fun g3_confirmBeforeTheAvatarsCameKeepsTheSheet() {
        val path = API.AVATAR_LIST.path!!
        val answer = Backend.routes.getValue(path)
        val held = CountDownLatch(1)
        Backend.routes[path] = { req -> held.await(20, TimeUnit.SECONDS); answer(req) }
        try {
            val account = openAccountTab()
            openAvatarSheet(account)
            compose.onNodeWithText("Change Avatar").performClick()
            waitFor("Confirm")
            compose.onNodeWithText("Confirm").performClick()
            compose.waitForIdle()
        } finally {
            held.countDown()
        }
        waitFor("avatar2")
        compose.onNodeWithText("Choose your Avatar").assertExists()
    }

    /** G3: the avatar's sheet, Select From Album: the photo picked in the gallery is uploaded and becomes the avatar. */
    @Test
    fun g3_avatarFromTheGalleryUploadedAndSet() {
        val account = openAccountTab()
        openAvatarSheet(account)
        compose.onNodeWithText("Select From Album").performClick()
        val photo = File.createTempFile("photo", ".jpg").apply {
            deleteOnExit()
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", this)
        }
        // The player is in the gallery a while: the avatar list the tap asked for has come and the
        // page has taken it (its state is back to idle) before the photo comes back.
        compose.waitUntil(20_000) {
            settle()
            backend.paths().any { it.endsWith("/customer/avatarList") } && accountViewModel().uiState.value == AccountJobResult.Reset
        }
        var picker: Intent? = null
        compose.waitUntil(20_000) { scenario.onActivity { picker = shadowOf(it).nextStartedActivityForResult?.intent }; picker != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picker!!.action)
        scenario.onActivity { shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
        // the screen hands the uploaded image's key on as the new avatar
        compose.waitUntil(20_000) { settle(); backend.state.accounts[account.loginName]!!.extra["avatar"] != null }
        @Suppress("UNCHECKED_CAST")
        val uploads = backend.state.accounts[account.loginName]!!.extra["uploads"] as Map<String, String>
        assertEquals(uploads.keys.single(), backend.state.accounts[account.loginName]!!.extra["avatar"])
    }
}
