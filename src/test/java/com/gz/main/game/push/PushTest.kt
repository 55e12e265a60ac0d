package com.gz.main.game.push

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.push.LocalPushService
import com.gz.main.game.MainActivity
import com.gz.main.game.support.await
import com.gz.main.game.support.awaitUntil
import androidx.compose.ui.test.hasText
import com.brinomex.privates.core.api.MTCorePrivatesApi
import com.brinomex.privates.push.api.MTPushPrivatesApi
import com.brinomex.privates.push.api.NotificationMessage
import com.talleren.data.repository.AuthRepository
import com.talleren.data.source.LocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.test.core.app.ActivityScenario
import app.login.ValidatePassword
import com.appsflyer.AppsFlyerLib
import com.talleren.data.repository.LocalRepository
import com.talleren.viewmodel.AuthenticationViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    private fun awaitRegistrationIdStored(app: Application) {
        awaitUntil { MTCorePrivatesApi.getRegistrationId(app) != null }
        val local = GlobalContext.get().get<LocalDataSource>()
        awaitUntil { runBlocking { local.getRegistrationId() } == MTCorePrivatesApi.getRegistrationId(app) }
    }

    /**
     * L1 from the program's start: while MainActivity shows the lobby, a message from the push service
     * shows on the GameZone channel; tapping it opens the program again at its lobby.
     */
    @Test
    fun aPushMessageIsShownAndTappingItOpensTheApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch(MainActivity::class.java).use { awaitLobby() }
        val content = """{"msg_id":"m-1","m_content":{"n_title":"Deposit received","n_content":"PHP 100.00 is in your wallet","n_extras":{"k":"v"}}}"""
        LocalPushService.sendMessage(app, "xm-1", content, false)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { manager.allNotifications.isNotEmpty() }

        val notification = manager.allNotifications.single()
        assertEquals("GameZone", notification.channelId)
        assertEquals("Deposit received", shadowOf(notification).contentTitle)
        assertEquals("PHP 100.00 is in your wallet", shadowOf(notification).contentText)

        notification.contentIntent.send()
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        ActivityScenario.launch<MainActivity>(opened).use { awaitLobby() }
        // The registration broadcast delivered above stores its id on another thread: let it finish
        // before Koin stops (Koin's module objects, and so their singletons, outlive a test).
        awaitRegistrationIdStored(app)
    }

    /** L1: a tap the push service reports on a message it showed itself opens the program with that message. */
    @Test
    fun aTapReportedByThePushServiceOpensTheAppWithTheMessage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val content = """{"msg_id":"m-2","m_content":{"n_title":"Bonus","n_content":"A bonus is waiting"}}"""
        val message = LocalPushService.sendMessage(app, "xm-2", content, true)!!
        LocalPushService.clickMessage(app, message)
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        opened.setExtrasClassLoader(NotificationMessage::class.java.classLoader)
        assertEquals("Bonus", opened.getParcelableExtra<NotificationMessage>(MTPushPrivatesApi.EXTRA_MESSAGE)!!.title)
        awaitRegistrationIdStored(app)
    }

    /** Runs the program until the lobby's search field shows. */
    private fun awaitLobby() = awaitUntil(20_000) {
        compose.waitForIdle()
        compose.onAllNodes(hasText("Search Games")).fetchSemanticsNodes().isNotEmpty()
    }

    /** B8: the id the push service registered the app under reaches the server after sign-in. */
    @Test
    fun theRegistrationIdReachesTheServerAfterSignIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val account = backend.signIn()
        awaitRegistrationIdStored(app)
        runBlocking { GlobalContext.get().get<AuthRepository>().initUserMessage(account.loginName, account.customerId) }
        assertEquals(MTCorePrivatesApi.getRegistrationId(app), account.registrationId)
    }

    /** L2: a password sign-in records the login event with the analytics stand-in. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun aPasswordSignInRecordsTheLoginEvent() {
        backend.state.register("9170000001").password = "pass-1234"
        runBlocking { GlobalContext.get().get<LocalRepository>().fetchWebToken("C66", "") }
        // The analytics stand-in is one for the whole run: only events from now on count.
        val events = AppsFlyerLib.getInstance().events
        val before = synchronized(events) { events.size }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val vm = resolveViewModel(AuthenticationViewModel::class, activity.viewModelStore, null,
                    activity.defaultViewModelCreationExtras, null, GlobalContext.get().scopeRegistry.rootScope)
                vm.handleIntent(ValidatePassword(activity, "pass-1234", "9170000001"))
            }
            awaitUntil { synchronized(events) { events.drop(before).any { it.first == "aden_login" } } }
            assertTrue(backend.state.accountByMobile("9170000001")!!.signedInBefore)
        }
    }
}
