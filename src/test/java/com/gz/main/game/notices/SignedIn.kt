package com.gz.main.game.notices

import android.os.Looper
import com.gz.main.game.support.BackendRule
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.utils.RSAUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import server.Account

/** Signs in with an SMS code through the app's repositories, as the sign-in screen does; the stand-in's account. */
fun signIn(backend: BackendRule, mobile: String = "9171234567"): Account {
    val koin = GlobalContext.get()
    runBlocking {
        koin.get<LocalRepository>().fetchWebToken("C66", "")
        val auth = koin.get<AuthRepository>()
        val rsa = RSAUtils.encrypt(mobile)!!
        auth.getSmsCode(rsa, "t")
        assertEquals("0000", auth.verifyOTP(backend.state.smsCodes[mobile], rsa).head.errCode)
    }
    return backend.state.accountByMobile(mobile)!!
}

/** Runs the main looper until [check] gives a value (view models hop between it and OkHttp's threads). */
fun <T> await(check: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
