package com.gz.main.game.account

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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
