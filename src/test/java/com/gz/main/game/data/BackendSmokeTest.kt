package com.gz.main.game.data

import com.facebook.soloader.SoLoader
import com.gz.main.game.support.BackendRule
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.utils.RSAUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendSmokeTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
    @get:Rule val backend = BackendRule()
    @After fun tearDown() = stopKoin()

    @Test
    fun smoke() = runBlocking {
        val koin = GlobalContext.get()
        val local = koin.get<LocalRepository>()
        val auth = koin.get<AuthRepository>()
        assertEquals("0000", local.fetchWebToken("C66", "").head.errCode)
        println(local.getSiteInfo("C66", ""))
        println(auth.getValidCheck("C66", ""))
        println(auth.getSmsCode(RSAUtils.encrypt("9171234567")!!, "t"))
        val code = backend.state.smsCodes["9171234567"]
        println(auth.verifyOTP(code, RSAUtils.encrypt("9171234567")!!))
        println(backend.paths())
    }
}

@RunWith(RobolectricTestRunner::class)
class StompSmokeTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
    @get:Rule val backend = BackendRule()
    @After fun tearDown() = stopKoin()

    @Test
    fun stomp() = runBlocking {
        val ws = GlobalContext.get().get<com.talleren.network.websocket.notice.WebSocketSource>()
        val got = java.util.concurrent.LinkedBlockingQueue<String>()
        val job = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { ws.subscribeNoticeListChange("gz1") { got.add(it) } }
        val dest = "/user/gz1/topic/notice_reminder"
        repeat(100) { if (!server.StompServer.hasSubscriber(dest)) Thread.sleep(100) }
        println("subs: " + server.StompServer.subscriptions.map { it.destination } + server.StompServer.framesReceived)
        server.StompServer.send(dest, "{\"templateType\":\"1\"}")
        println("got: " + got.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        ws.unsubscribeNoticeListChange()
        job.cancel()
    }
}
