package com.gz.main.game.account

import android.accounts.Account as DeviceAccount
import android.accounts.AccountManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.talleren.data.repository.AuthRepository
import com.gz.main.game.support.awaitUntil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import server.Account
import java.math.BigDecimal

/** Lets answers in flight reach the view model (about 200 ms of looper rounds). */
fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    Thread.sleep(20)
}

fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

/** The bottom bar's tab named [name]. */
fun tab(name: String) = hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

/**
 * Waits until the header shows the signed-in player (no Sign Up button). MainScreen's first pass
 * can set the login state to false after the stored login was read (MainViewModel keeps one state
 * flow), so meanwhile, as a player would, the Rewards and Home tabs are opened in turn: each reads
 * the login again.
 */
fun ComposeTestRule.awaitSignedInHeader() {
    var asked = System.currentTimeMillis()
    var next = "Rewards"
    waitUntil(40_000) {
        val signedOut = shows("Sign Up")
        if (signedOut && System.currentTimeMillis() - asked > 3_000 && onAllNodes(tab(next)).fetchSemanticsNodes().isNotEmpty()) {
            onNode(tab(next)).performClick()
            next = if (next == "Rewards") "Home" else "Rewards"
            asked = System.currentTimeMillis()
        }
        !signedOut
    }
}

/**
 * Signs a player in (registered before KYC took effect, so the start does not send them to the
 * KYC page, A8) with [balance], launches the program and waits for the signed-in header.
 */
fun ComposeTestRule.startSignedIn(backend: BackendRule, balance: String = "125.50"): Pair<ActivityScenario<MainActivity>, Account> {
    backend.state.siteInfo["EFFECTIVE_TIME"] = "2099-01-01 00:00:00"
    val account = backend.signIn()
    account.balance = BigDecimal(balance)
    // the stored login is written before the program starts and reads it
    awaitUntil { runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() } }
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    waitUntil(30_000) { shows("Search Games") }
    awaitSignedInHeader()
    return scenario to account
}

/**
 * Opens the Account tab of a signed-in start. MainScreen selects Home again whenever it
 * (re)enters composition during the start, so the tab is tapped until the page is up.
 */
fun ComposeTestRule.openAccountTab(account: Account) = waitUntil(30_000) {
    if (onAllNodes(tab("Account") and SemanticsMatcher.expectValue(SemanticsProperties.Selected, false)).fetchSemanticsNodes().isNotEmpty())
        onNode(tab("Account")).performClick()
    shows("Account: ${account.loginName}")
}

/**
 * Puts the window in touch mode, as a phone's taps do (the test's taps reach Compose directly and leave it
 * out of it): out of touch mode, focus that leaves with a page goes to the lobby's search field, which
 * opens the search page.
 */
fun ActivityScenario<MainActivity>.touchMode() = onActivity {
    val root = it.window.decorView.parent
    root.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.java).apply { isAccessible = true }.invoke(root, true)
}

/**
 * The device holds the Google account [email], and the sign-in service stand-in is registered the way
 * Credential Manager finds a provider (a service's meta-data; library manifests are not merged here).
 */
fun addGoogleAccount(email: String) {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    shadowOf(AccountManager.get(app)).addAccount(DeviceAccount(email, "com.google"))
    // No system credential service (as before Android 14): Credential Manager asks the app's provider.
    org.robolectric.shadows.ShadowServiceManager.setServiceAvailability("credential", false)
    val key = "androidx.credentials.CREDENTIAL_PROVIDER_KEY"
    val services = app.packageManager.getPackageInfo(app.packageName, 132).services.orEmpty()
    if (services.none { it.metaData?.getString(key) != null }) shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
        packageName = app.packageName
        name = "androidx.credentials.playservices.CredentialProviderMetadataHolder"
        metaData = Bundle().apply { putString(key, "com.google.android.gms.auth.api.identity.GoogleCredentialProvider") }
    })
}
