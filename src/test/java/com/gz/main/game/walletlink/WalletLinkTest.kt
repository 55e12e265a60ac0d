package com.gz.main.game.walletlink

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.AppRouteDestinations
import app.navigation.VerifyWebRoute
import app.navigation.WithdrawRoute
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.synovik.withdraw.LinkBankAccountScreen
import com.talleren.common.AccountRoute
import com.talleren.common.BankAccountRoute
import com.talleren.common.H5FaceCaptureRoute
import com.talleren.common.LinkBankRoute
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.api.H5Link
import com.talleren.data.model.response.IdData
import com.talleren.data.repository.WalletRepository
import com.talleren.viewmodel.AccountViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.Account
import server.WalletLinkRoutes
import server.WalletRoutes

/**
 * D6, H3, K3: a bank account linked on LinkBankAccountScreen and deleted from the bank account list
 * (WithdrawRoute), the face capture before binding (AppRouteDestinations kind 1), and the
 * verification pages (VerifyWebRoute), registered as AppNavGraph registers them, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WalletLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @After
    fun tearDown() = stopKoin()

    private lateinit var user: Account
    private lateinit var nav: NavHostController
    private lateinit var mainVM: MainViewModel
    private lateinit var walletVM: WalletViewModel

    private fun accounts() = WalletRoutes.wallet(user).accounts

    private fun show(start: Any) {
        user = backend.signIn()
        user.withdrawPassword = "123456"
        compose.activityRule.scenario.onActivity { activity ->
            activity.setContent {
                mainVM = koinViewModel()
                walletVM = koinViewModel()
                val accountVM: AccountViewModel = koinViewModel()
                nav = rememberNavController()
                NavHost(nav, startDestination = start) {
                    // As WalletRouteComposables (variant 2) opens it.
                    composable<LinkBankRoute> { LinkBankAccountScreen(nav, "09171234567", walletVM, mainVM) }
                    composable<BankAccountRoute> { WithdrawRoute(nav, mainVM, walletVM, 1).invoke(this, it, currentComposer, 0) }
                    composable<H5FaceCaptureRoute> { AppRouteDestinations(1, nav, mainVM)(this, it) }
                    composable("web/verification/{url}") { VerifyWebRoute(mainVM, nav, accountVM)(this, it) }
                    composable<AccountRoute> { Text("Account page") }
                }
            }
        }
        compose.waitForIdle()
    }

    private fun waitFor(condition: () -> Boolean) = awaitUntil { compose.mainClock.advanceTimeBy(50); compose.waitForIdle(); condition() }

    private fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))

    private fun shown(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Fills the link form (holder, bank from the picker, number) and submits it, then gives the PIN. */
    private fun link(pin: String) {
        waitFor { walletVM.bankList.value.isNotEmpty() }
        field("Cardholder Name").performTextInput("Tester")
        compose.onNodeWithText("Please Select").performClick()
        compose.onNodeWithText("BDO Unibank").performClick()
        field("Bank Account No").performTextInput("001234567890")
        compose.onNodeWithText("Submit").performClick()
        pin(pin)
    }

    private fun pin(pin: String) {
        field("Enter withdraw password").performTextInput(pin)
        compose.onNodeWithText("Submit").performClick()
    }

    private fun route() = nav.currentBackStackEntry?.destination?.route.orEmpty()

    private fun webView(): WebView? {
        var found: WebView? = null
        compose.activityRule.scenario.onActivity { found = find(it.window.decorView) }
        return found
    }

    private fun find(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun d6_linkABankAccountThenDeleteItWithThePin() {
        show(LinkBankRoute)
        link("123456")
        waitFor { accounts().isNotEmpty() }
        val bound = accounts().single()
        assertEquals(listOf("001234567890", "Tester", "BDO Unibank", "BANK_CARD"), listOf(bound.accountNo, bound.accountName, bound.bankName, bound.accountType))
        // The success banner, then the bank-binding verification page (K3).
        waitFor { route() == "web/verification/{url}" }
        assertEquals(H5Link.Account_BankBand, nav.currentBackStackEntry?.arguments?.getString("url"))

        compose.runOnUiThread { nav.navigate(BankAccountRoute) }
        waitFor { shown("001234567890") }
        compose.onNodeWithText("Bank Account(1/5)", substring = true).assertExists()
        // The card's delete icon: the right-most clickable node across the card's first line.
        val cardTop = compose.onNodeWithText("BDO Unibank").fetchSemanticsNode().boundsInRoot.top
        val clickable = compose.onAllNodes(hasClickAction())
        val nodes = clickable.fetchSemanticsNodes()
        val delete = nodes.filter { it.boundsInRoot.top <= cardTop && it.boundsInRoot.bottom > cardTop }.maxBy { it.boundsInRoot.left }
        clickable[nodes.indexOf(delete)].performClick()
        pin("123456")
        waitFor { accounts().isEmpty() }
        waitFor { shown("Link A Bank Account") && !shown("001234567890") }
    }

    @Test
    fun aWrongPinBindsNothingAndTheFormChecksTheAccountNumber() {
        show(LinkBankRoute)
        waitFor { walletVM.bankList.value.isNotEmpty() }
        field("Bank Account No").performTextInput("1234")
        compose.onNodeWithText("Bank account number must be 8-20 numbers").assertExists()
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onNodeWithText("Please enter Account No").assertExists()
        link("654321")
        waitFor { shown("Incorrect withdrawal PIN") }
        assertTrue(accounts().isEmpty())
        // The form stays on the PIN step; the banner goes after 2 s.
        compose.mainClock.advanceTimeBy(2_500)
        waitFor { !shown("Incorrect withdrawal PIN") }
        assertEquals("com.talleren.common.LinkBankRoute", route())
    }

    @Test
    fun h3_faceCaptureIsOpenedWhenTheAccountNeedsItAndReturnsToTheList() {
        show(LinkBankRoute)
        runBlocking { GlobalContext.get().get<WalletRepository>().saveDataById(IdData(needFaceCapture = true)) }
        link("123456")
        waitFor { route().startsWith("com.talleren.common.H5FaceCaptureRoute") }
        val session = WalletLinkRoutes.faceCaptures[user.loginName]!!.entries.single()
        assertEquals("99", session.value)
        val clientCfg = nav.currentBackStackEntry!!.arguments!!.getString("clientCfg")
        assertEquals("zoloz-${session.key}", clientCfg)
        waitFor { webView()?.let { shadowOf(it).lastLoadedUrl } == H5Link.h5FaceCapture + clientCfg }
        assertTrue(mainVM.isFullscreen.value)
        // The account is bound with the capture's request.
        waitFor { accounts().size == 1 }
        // Leaving the capture returns to the bank account list, out of fullscreen.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor { route() == "com.talleren.common.BankAccountRoute" }
        assertTrue(!mainVM.isFullscreen.value)
    }

    @Test
    fun k3_forgetPasswordOpensTheWithdrawPasswordVerificationPage() {
        show(LinkBankRoute)
        waitFor { walletVM.bankList.value.isNotEmpty() }
        field("Cardholder Name").performTextInput("Tester")
        compose.onNodeWithText("Please Select").performClick()
        compose.onNodeWithText("BDO Unibank").performClick()
        field("Bank Account No").performTextInput("001234567890")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Forget Password ? ").performClick()
        waitFor { route() == "web/verification/{url}" }
        val page = "${AppBizEnvi.baseURL}/account/change-withdraw-password"
        assertEquals(page, nav.currentBackStackEntry?.arguments?.getString("url"))
        compose.onNodeWithText("Change Withdraw Password").assertExists()
        // The page itself shows once the customer's data is at hand, as after sign-in.
        mainVM.processIntent(MainIntent.GetById)
        waitFor { webView()?.let { shadowOf(it).lastLoadedUrl }?.startsWith(page) == true }
    }
}
