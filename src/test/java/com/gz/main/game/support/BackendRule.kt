package com.gz.main.game.support

import android.os.Looper
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.utils.RSAUtils
import com.talleren.network.AppWsEnvi
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import server.Account
import server.Backend
import server.BackendServer
import server.StompServer
import java.util.concurrent.CompletableFuture

/**
 * Starts the backend stand-in (stubs/server: REST and the STOMP websocket over TLS) on free ports
 * before each test, with fresh state, and points the app's settings at it (after MainApplication has
 * read them): AppBizEnvi.baseURL, AppWsEnvi.host/port, and the JVM's trust store (the stand-in's
 * self-signed certificate). After the test stops Koin (the Application started it), then both servers.
 * Use: `@get:Rule val backend = BackendRule()`, then backend.state / backend.received /
 * StompServer.send(...) in the test; backend.signIn() signs a user in through the app's repositories.
 */
class BackendRule : ExternalResource() {
    val state get() = Backend.state
    val received get() = Backend.received

    /** Paths of the requests received so far, in order. */
    fun paths(): List<String> = Backend.received.map { it.path }

    override fun before() {
        BackendServer.start(port = 0)
        AppBizEnvi.baseURL = BackendServer.baseUrl
        // A fresh process: no session from an earlier test's server.
        AppBizEnvi.token = null
        AppBizEnvi.siteInfo = null
        System.setProperty("javax.net.ssl.trustStore", StompServer.trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", StompServer.PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        StompServer.start(port = 0)
        AppWsEnvi.host = "127.0.0.1"
        AppWsEnvi.port = StompServer.port
    }

    override fun after() {
        stopKoin()
        // The app's writes still in flight (its stored login, on the main looper) end while the
        // test's files are there, not in the next test.
        repeat(15) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        StompServer.stop()
        BackendServer.stop()
    }

    /**
     * Opens the session the way the program does at start: a HomeViewModel, whose init fetches the
     * web token (or restores the stored one) and the site info; returns once both are in AppBizEnvi.
     */
    fun openSession() {
        AppBizEnvi.token = null
        AppBizEnvi.siteInfo = null
        // Under load a first bootstrap now and then never ends (about one full run in four): start again, as a new launch would.
        val open = { AppBizEnvi.siteInfo != null && !AppBizEnvi.token?.token.isNullOrEmpty() }
        for (i in 0 until 3) {
            GlobalContext.get().get<HomeViewModel>()
            if (runCatching { awaitUntil(10_000, open) }.isSuccess) return
        }
        awaitUntil(condition = open)
    }

    /**
     * Signs [mobile] in (registering it when new) the way the app does: web token, valid check, SMS
     * code, code sign-in; then stores the signed-in state. Returns the server's account. The calls run
     * on another thread while the main looper keeps running: with MainActivity up, the app's own start
     * works on the main thread too, and a sign-in blocking it never ends.
     */
    fun signIn(mobile: String = "9171234567"): Account {
        val result = CompletableFuture.supplyAsync { runBlocking { signInNow(mobile) } }
        awaitUntil { result.isDone }
        return result.get()
    }

    private suspend fun signInNow(mobile: String): Account {
        val koin = GlobalContext.get()
        val local = koin.get<LocalRepository>()
        val auth = koin.get<AuthRepository>()
        local.fetchWebToken("C66", "")
        AppBizEnvi.token = local.getTokens()
        auth.getValidCheck("C66", "")
        auth.getSmsCode(RSAUtils.encrypt(mobile)!!, "")
        val response = auth.verifyOTP(state.smsCodes[mobile], RSAUtils.encrypt(mobile)!!)
        check(response.head.errCode == "0000") { "sign-in refused: ${response.head}" }
        auth.saveLoginState(true)
        return state.accountByMobile(mobile)!!
    }
}

/**
 * Runs the main looper, its clock moving on with real time (so delays on the main dispatcher end),
 * until [condition] holds (network answers come on other threads); fails after [timeoutMs].
 */
fun awaitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    }
}

/** Runs the main looper until [check] gives a value (view models hop between it and OkHttp's threads); fails after 30 s. */
fun <T> await(check: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
