package com.gz.main.game.account

import android.os.Looper
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.utils.RSAUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import server.Backend

/** Signs [mobile] in through the app's repositories, as the SMS-code sign-in does. */
fun signIn(mobile: String = "9171234567") = runBlocking {
    val koin = GlobalContext.get()
    val auth = koin.get<AuthRepository>()
    koin.get<LocalRepository>().fetchWebToken("C66", "")
    auth.getSmsCode(RSAUtils.encrypt(mobile)!!, "t")
    auth.verifyOTP(Backend.state.smsCodes[mobile], RSAUtils.encrypt(mobile)!!)
    auth.saveLoginState(true)
    Backend.state.accountByMobile(mobile)!!
}

/**
 * Runs the main looper until [done] holds (view models work on viewModelScope), at most 10 s; the
 * looper's clock moves 50 ms a round, so the view models' delays pass.
 */
fun await(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Lets answers in flight reach the view model (about 200 ms of looper rounds). */
fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    Thread.sleep(20)
}
