/*
 * Runs the app's data layer against the backend held by BackendRule and checks: start-up fetches
 * of the token and site info, restoring a stored login, an ended session turning into a re-login
 * request, request signing and RSA passwords, the mapping of HTTP errors, and the STOMP notice
 * websocket. Each test drives real repositories and the OkHttpClient taken from Koin. It then
 * compares what the backend recorded (paths, headers, sessions) with what the app keeps in the
 * static AppBizEnvi. Start-up work is asynchronous, so assertions wait through awaitUntil.
 */
package com.gz.main.game.data

import androidx.test.core.app.ActivityScenario
import app.viewmodel.init.ViewModelInitializer
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.API
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.api.ApiException
import com.talleren.data.api.NotFoundException
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.repository.WalletRepository
import com.talleren.data.utils.RSAUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.Backend
import server.CoreRoutes
import server.StompServer

@RunWith(RobolectricTestRunner::class)
class DataLayerTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()

    /**
     * A getter, so each use resolves against the Koin context current at that moment rather than
     * one captured when the test object is built.
     */
    private val koin get() = GlobalContext.get()

    /** A5: at start the app fetches the anonymous web token and the site info; the token signs the next requests. */
    @Test
    fun startFetchesTheWebTokenAndSiteInfo() {
        // A recognisable value lets the test tell fetched site info from defaults; the game base
        // path checked below is built from it, giving game_base_all_42.js.
        backend.state.siteInfo["GAME_JSON"] = "42"
        // AppBizEnvi is static and outlives a test. Clearing the token makes start-up fetch a
        // fresh anonymous web token rather than reuse a leftover one.
        AppBizEnvi.token = null
        ActivityScenario.launch(MainActivity::class.java).use {
            awaitUntil { AppBizEnvi.siteInfo?.GAME_JSON == "42" && !AppBizEnvi.token?.token.isNullOrEmpty() }
            assertTrue(backend.paths().containsAll(listOf(API.WEB_TOKEN.path, API.SITE_INFO.path)))
            val tokens = runBlocking { koin.get<LocalRepository>().getTokens() }
            assertEquals(tokens, AppBizEnvi.token)
            // The backend's session for the stored token carries the same u2token, so both halves
            // of the stored pair came from one web-token response.
            assertEquals(backend.state.sessions[tokens.token]!!.u2token, tokens.u2token)
            assertEquals("/staticJs/gpgame/game_base_all_42.js", API.GAME_BASE_ALL.path)
            assertEquals(backend.state.siteInfo["EFFECTIVE_TIME"], AppBizEnvi.siteInfo!!.EFFECTIVE_TIME)
        }
        // This runs after the activity has closed. The check below reads the token header of the
        // newest request, which must be this call.
        val check = runBlocking { koin.get<AuthRepository>().getValidCheck("C66", "") }
        assertEquals("0000", check.head.errCode)
        assertEquals(AppBizEnvi.token!!.token, backend.received.last().header("token"))
    }

    /** A5: a stored login is restored at start: no new web token; the stored one signs the unread check. */
    @Test
    fun startRestoresTheStoredLogin() {
        backend.signIn()
        val stored = runBlocking { koin.get<LocalRepository>().getTokens() }
        // With the in-memory token cleared and the request log emptied, the only source for the
        // token is the stored login. Every path seen afterwards comes from this start-up.
        AppBizEnvi.token = null
        backend.received.clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            awaitUntil { backend.paths().contains(API.INBOX_UNREAD.path) }
            assertEquals(stored, AppBizEnvi.token)
            assertFalse(backend.paths().contains(API.WEB_TOKEN.path))
            assertEquals(stored.token, backend.received.first { it.path == API.INBOX_UNREAD.path }.header("token"))
        }
    }

    /** A6: once the server ends the session, the balance shown by MainViewModel asks for a re-login. */
    @Test
    fun anEndedSessionMakesMainViewModelAskForReLogin() {
        val account = backend.signIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: MainViewModel
            // The view model is built on the activity's thread inside onActivity.
            scenario.onActivity { vm = ViewModelInitializer(it, 0).invoke() as MainViewModel }
            // Every state the one flow takes (the lobby's own results replace them at once).
            val seen = java.util.concurrent.CopyOnWriteArrayList<MainState>()
            // An unconfined collector records each emission at once. Without it, a GetBalance
            // state could be replaced by lobby results before awaitUntil polls. The list is
            // copy-on-write because the collector and the polling run on different threads.
            val record = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { vm.state.collect { seen += it } }
            vm.processIntent(MainIntent.GetBalance)
            awaitUntil { seen.any { it is MainState.GetBalance } }

            // After the sessions expire, the same intent must now end in an Error whose code asks
            // for re-login.
            backend.state.expireSessions(account.loginName)
            vm.processIntent(MainIntent.GetBalance)
            awaitUntil { seen.any { it is MainState.Error && it.isReLoginRequired } }
            record.cancel()
        }
    }

    /** A6 from the start: a stored login whose session the server has ended is signed out by the lobby's balance check. */
    @Test
    fun atStartAStoredLoginWithAnEndedSessionIsSignedOut() {
        val account = backend.signIn()
        // Expiring the session before launch means the stored login only fails when the lobby's
        // LIST_BALANCE call reaches the server; the wait ends once the app has signed out.
        backend.state.expireSessions(account.loginName)
        ActivityScenario.launch(MainActivity::class.java).use {
            awaitUntil { !runBlocking { koin.get<AuthRepository>().isLoggedIn() } }
            assertTrue(backend.paths().contains(API.LIST_BALANCE.path))
        }
    }

    /** Passwords travel RSA-encrypted and every request is signed; wrong, tampered or replayed requests are refused. */
    @Test
    fun signingAndRsaSecretsAreCheckedByTheServer() = runBlocking {
        val account = backend.signIn()
        // The backend's account record is given the password that is RSA-encrypted below, so
        // verifyPass succeeds with it and fails with "guess".
        account.password = "s3cret-pass"
        val auth = koin.get<AuthRepository>()
        val good = auth.verifyPass(RSAUtils.encrypt("s3cret-pass")!!, "", account.mobileNo)
        assertEquals("0000", good.head.errCode)
        assertEquals(account.loginName, good.body.loginName)
        val wrong = auth.verifyPass(RSAUtils.encrypt("guess")!!, "", account.mobileNo)
        assertEquals(CoreRoutes.WRONG_PASSWORD, wrong.head.errCode)
        assertFalse(wrong.head.errCode.isReLoginRequired())

        // The body changed after signing, then a signed request sent twice.
        val client = koin.get<OkHttpClient>()
        val url = API.HEALTH.fullPath!!
        // The added interceptor replaces the body with {"x":2}. The test expects the server to
        // refuse this with GW_899998, as the body no longer matches what was signed.
        val tampered = client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().post("{\"x\":2}".toRequestBody("application/json".toMediaType())).build())
        }.build()
        val post = Request.Builder().url(url).post("{\"x\":1}".toRequestBody("application/json".toMediaType())).build()
        assertTrue(tampered.newCall(post).execute().body!!.string().contains("GW_899998"))
        assertTrue(client.newCall(post).execute().body!!.string().contains("\"0000\""))
        // The accepted request as the backend recorded it; its body and five signing headers are
        // copied below.
        val signed = Backend.received.last()
        // Resent unchanged through a bare OkHttpClient, the copy still carries the original
        // timestamp, nonce and signature, and the server must refuse it as a repeat.
        val replay = Request.Builder().url(url).post(signed.body.toRequestBody("application/json".toMediaType()))
            .apply { listOf("token", "u2token", "timestamp", "nonce", "_sxwrd").forEach { header(it, signed.header(it)!!) } }.build()
        assertTrue(OkHttpClient().newCall(replay).execute().body!!.string().contains("GW_899998"))
    }

    /** handleApiCall: HTTP 404 becomes NotFoundException, another HTTP error ApiException. */
    @Test
    fun handleApiCallTurnsHttpErrorsIntoItsExceptions() = runBlocking {
        val account = backend.signIn()
        val wallet = koin.get<WalletRepository>()
        val path = API.GET_BALANCE_V2.path!!
        // With no route for the path the backend answers 404, which must surface as
        // NotFoundException.
        Backend.routes.remove(path)
        try { wallet.getBalanceV2(account.customerId, account.loginName); fail() } catch (e: NotFoundException) {
            assertTrue(e.message!!.startsWith("HTTP 404"))
        }
        // A route that throws makes the backend answer 500, which must surface as ApiException.
        Backend.routes[path] = { error("balance store down") }
        try { wallet.getBalanceV2(account.customerId, account.loginName); fail() } catch (e: ApiException) {
            assertTrue(e.message!!.startsWith("HTTP 500"))
        }
    }

    /** The notice websocket client: STOMP over TLS to the websocket setting; a notice on the user's topic reaches it. */
    @Test
    fun noticeWebsocketDeliversTheUsersOwnTopic() = runBlocking {
        val source = koin.get<com.talleren.network.websocket.notice.WebSocketSource>()
        val got = java.util.concurrent.LinkedBlockingQueue<String>()
        // Subscribing runs on the IO dispatcher, and each frame it receives goes into the queue,
        // which the test polls with a timeout.
        val job = launch(kotlinx.coroutines.Dispatchers.IO) { source.subscribeNoticeListChange("gz7") { got.add(it) } }
        val topic = "/user/gz7/topic/notice_reminder"
        awaitUntil { StompServer.hasSubscriber(topic) }
        // The first frame received is the STOMP CONNECTED reply.
        assertTrue(got.poll(5, java.util.concurrent.TimeUnit.SECONDS)!!.startsWith("CONNECTED"))
        // send returns the number of subscribers reached, here the single client.
        assertEquals(1, StompServer.send(topic, "{\"templateType\":\"1\"}"))
        val message = got.poll(5, java.util.concurrent.TimeUnit.SECONDS)!!
        // In a STOMP frame the body follows the first blank line, so the text after "\n\n" must
        // start with the sent JSON.
        assertTrue(message.contains(topic) && message.substringAfter("\n\n").startsWith("{\"templateType\":\"1\"}"))
        // Unsubscribing before cancelling the job ends the subscription on the client side first.
        source.unsubscribeNoticeListChange()
        job.cancel()
    }
}
