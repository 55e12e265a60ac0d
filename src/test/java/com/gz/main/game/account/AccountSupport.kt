package com.gz.main.game.account

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Lets answers in flight reach the view model (about 200 ms of looper rounds). */
fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    Thread.sleep(20)
}
