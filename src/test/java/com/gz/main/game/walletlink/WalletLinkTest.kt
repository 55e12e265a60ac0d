/*
 * Hosts the wallet's link-account screens in a NavHost set straight onto the launched activity,
 * with view models from Koin, and drives them through Compose semantics. show picks the start
 * destination, signs in an account with PIN 123456 and builds the graph; fill, pin and link step
 * through the bank form; route and webView tell where navigation went. The GCash screen gets its
 * captcha state from the captcha field, which tests set by hand. Tests check both the screen and
 * what the backend received or holds.
 */
package com.gz.main.game.walletlink

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import app.navigation.WalletRouteComposables
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import com.synovik.withdraw.LinkGCashScreen
import com.talleren.common.LinkGCashRoute
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.data.model.CaptchaModel
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.AccountRoute
import com.talleren.common.BankAccountRoute
import com.talleren.common.H5FaceCaptureRoute
import com.talleren.common.LinkBankRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.api.H5Link
import com.talleren.viewmodel.AccountViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Account
import server.WalletRoutes
import com.gz.main.game.support.findWebView

/**
 * D6, K3: the bank link form (LinkBankAccountScreen through WalletRouteComposables) with its rules and
 * a refused PIN, the GCash number's code, and the verification pages (VerifyWebRoute), registered
 * as AppNavGraph registers them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WalletLinkTest : SoLoaderTestMode() {

    /**
     * Launches the activity and supplies the backend and the Compose test rule.
     */
    @get:Rule val rules = StartRule()
    private val backend = rules.backend
    private val compose = rules.compose

    /**
     * Set in show; the view models and nav are set during the first composition.
     */
    private lateinit var user: Account
    private lateinit var nav: NavHostController
    private lateinit var mainVM: MainViewModel
    private lateinit var walletVM: WalletViewModel
    /** The captcha's state as the captcha view model would give it to the GCash screen. */
    private val captcha = mutableStateOf<CaptchaVerificationState>(CaptchaVerificationState.Default)

    /**
     * The server-side linked accounts of the signed-in player.
     */
    private fun accounts() = WalletRoutes.wallet(user).accounts

    private fun show(start: Any) {
        // The activity is launched first; the account is signed in before the content is replaced.
        val scenario = rules.launch()
        user = backend.signIn()
        user.withdrawPassword = "123456"
        scenario.onActivity { activity ->
            activity.setContent {
                // koinViewModel inside the composition gives the activity-scoped instances, kept
                // in the fields for tests to read.
                mainVM = koinViewModel()
                walletVM = koinViewModel()
                val accountVM: AccountViewModel = koinViewModel()
                val captchaVM: CaptchaViewModel = koinViewModel()
                nav = rememberNavController()
                NavHost(nav, startDestination = start) {
                    // WalletRouteComposables returns the route's composable body, which is invoked
                    // with this scope and back-stack entry.
                    composable<LinkBankRoute> { WalletRouteComposables(nav, mainVM, mainVM.accountDetailsState.collectAsState())(this, it) }
                    composable<LinkGCashRoute> {
                        LinkGCashScreen(mainViewModel = mainVM, navController = nav, onCaptchaIntent = { captchaVM.processCaptchaIntent(it) }, state = captcha.value, model = CaptchaModel())
                    }
                    // The returned composable function value is called directly, so the current
                    // composer and a change mask of 0 are passed in.
                    composable<BankAccountRoute> { WithdrawRoute(nav, mainVM, walletVM, 1).invoke(this, it, currentComposer, 0) }
                    composable<H5FaceCaptureRoute> { AppRouteDestinations(1, nav, mainVM)(this, it) }
                    // A string route with a {url} argument; the verification test reads both the
                    // route pattern and that argument.
                    composable("web/verification/{url}") { VerifyWebRoute(mainVM, nav, accountVM)(this, it) }
                    // A plain marker page, so arriving on the account route shows on screen.
                    composable<AccountRoute> { Text("Account page") }
                }
            }
        }
        // Lets the first composition run, so that nav and the view model fields are set before any
        // test uses them.
        compose.waitForIdle()
    }

    /**
     * Each poll moves the clock 50 ms and waits for idle before checking the condition.
     */
    private fun waitFor(condition: () -> Boolean) = awaitUntil { compose.mainClock.advanceTimeBy(50); compose.waitForIdle(); condition() }

    /**
     * hasText matches either the field's label or its current text: d6 finds the number field by
     * the "1234567" it holds.
     */
    private fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * The unmerged tree also finds text inside merged nodes, such as a button's label.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Fills the link form (holder, bank from the picker, number) and submits it, then gives the PIN. */
    private fun link(pin: String) {
        fill()
        compose.onNodeWithText("Submit").performClick()
        pin(pin)
    }

    /** Fills the bank form: holder, BDO Unibank, account number. */
    private fun fill(holder: String = "Tester", account: String = "001234567890") {
        field("Cardholder Name").performTextInput(holder)
        // Opens the bank picker; the choice is tapped only after it has appeared.
        compose.onNodeWithText("Please Select").performClick()
        waitFor { shown("BDO Unibank") }
        compose.onNodeWithText("BDO Unibank").performClick()
        field("Bank Account No").performTextInput(account)
    }

    private fun pin(pin: String) {
        field("Enter withdraw password").performTextInput(pin)
        compose.onNodeWithText("Submit").performClick()
    }

    /**
     * Empty when nothing is on the back stack.
     */
    private fun route() = nav.currentBackStackEntry?.destination?.route.orEmpty()

    private fun webView(): WebView? {
        var found: WebView? = null
        // onActivity runs on the main thread; the found view is carried out through the local
        // variable.
        rules.scenario!!.onActivity { found = findWebView(it.window.decorView) }
        return found
    }

    @Test
    fun aWrongPinBindsNothingAndTheFormChecksTheAccountNumber() {
        show(LinkBankRoute)
        // Four digits, under the 8-digit minimum, show the length error.
        field("Bank Account No").performTextInput("1234")
        compose.onNodeWithText("Bank account number must be 8-20 numbers").assertExists()
        // Index 1 is the account number field, after the holder name; emptying it shows the
        // required-field message.
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onNodeWithText("Please enter Account No").assertExists()
        link("654321")
        // Waits until the PIN has reached the server's check.
        waitFor { backend.paths().any { it.endsWith("/customer/validatePwd") } }
        // Refused: nothing is bound, and the form stays on the PIN step.
        compose.onNodeWithText(" > Withdraw Password").assertExists()
        assertTrue(accounts().isEmpty())
        // The refused PIN never led to an account being created.
        assertTrue(backend.paths().none { it.endsWith("/account/createBankAccount") })
    }

    /** D6: the form takes a holder name with a space, and Submit waits for an 8-20 digit account number. */
    @Test
    fun d6_aFullHolderNameIsTakenAndSubmitNeedsEightDigits() {
        show(LinkBankRoute)
        // Seven digits: one short of the minimum, so Submit stays disabled.
        fill("Juan Cruz", "1234567")
        compose.onNodeWithText("Juan Cruz").assertExists()
        compose.onNodeWithText("Submit").assertIsNotEnabled()
        // Typing "8" makes it eight digits, and Submit becomes enabled.
        field("1234567").performTextInput("8")
        compose.onNodeWithText("Submit").assertIsEnabled()
    }

    @Test
    fun d6_gcashNumberGetsItsCodeOnceTheCaptchaPasses() {
        show(LinkGCashRoute)
        // Field 0 is the GCash number; 11 digits make Send available.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("09171112222")
        compose.onNodeWithText("Send").assertExists()
        // A passed captcha alone triggers the code request; Send is not tapped.
        captcha.value = CaptchaVerificationState.Validated
        waitFor { backend.paths().any { it.endsWith("/customer/sendVerificationCode") } }
        // The send button counts down instead.
        waitFor { !shown("Send") }
    }

    /** D6: Send on an 11-digit number asks for the captcha, which is then shown to be solved. */
    @Test
    fun d6_sendAsksForTheCaptchaAndShowsIt() {
        show(LinkGCashRoute)
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("09171112222")
        compose.onNodeWithText("Send").performClick()
        // Send first asks the server for a captcha.
        waitFor { backend.paths().any { it.endsWith("/hCaptcha/hGenerateCaptchaV2") } }
        // The puzzle dialog opens (its content never settles under test, so frames are stepped by hand).
        captcha.value = CaptchaVerificationState.OnGoing
        // The clock moves one frame per poll until the latest dialog is showing.
        awaitUntil { compose.mainClock.advanceTimeByFrame(); ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun k3_forgetPasswordOpensTheWithdrawPasswordVerificationPage() {
        show(LinkBankRoute)
        fill()
        compose.onNodeWithText("Submit").performClick()
        // Reached from the PIN step that Submit opened.
        compose.onNodeWithText("Forget Password ? ").performClick()
        waitFor { route() == "web/verification/{url}" }
        // The verification page's URL is built on AppBizEnvi.baseURL and passed as the route's url
        // argument.
        val page = "${AppBizEnvi.baseURL}/account/change-withdraw-password"
        assertEquals(page, nav.currentBackStackEntry?.arguments?.getString("url"))
        // The verification page's header names it.
        compose.onNodeWithText("Change Withdraw Password").assertExists()
    }
}
