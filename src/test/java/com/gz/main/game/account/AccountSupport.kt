package com.gz.main.game.account

import android.os.Looper
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import java.util.concurrent.atomic.AtomicReference
import server.Account
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf

/** Lets answers in flight reach the view model (about 200 ms of looper rounds). */
fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    Thread.sleep(20)
}

/**
 * backend.signIn() on another thread while the main looper keeps running: with MainActivity up, the
 * app's own start works on the main thread too, and a sign-in blocking it never ends.
 */
fun BackendRule.signInAside(): Account {
    val account = AtomicReference<Account>()
    thread { account.set(signIn()) }
    awaitUntil { account.get() != null }
    return account.get()
}
