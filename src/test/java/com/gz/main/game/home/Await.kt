package com.gz.main.game.home

import android.os.Looper
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.SiteInfo
import com.talleren.data.repository.LocalRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (view-model coroutines, their delays) until [done] holds, or fails after 15 s. */
fun await(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/**
 * The session the app opens at start (web token, then site info), through its LocalRepository, as
 * WebTokenFetchJob and the site-info step of TokenInitCoroutine do.
 */
fun openSession() = runBlocking {
    val local = GlobalContext.get().get<LocalRepository>()
    local.fetchWebToken("C66", "")
    AppBizEnvi.token = local.getTokens()
    val info = local.getSiteInfo("C66", "").body
    AppBizEnvi.siteInfo = SiteInfo().apply {
        GAME_JSON = info.GAME_JSON; BANNER_JSON = info.BANNER_JSON; BLOCK_CONFIG_JSON = info.BLOCK_CONFIG_JSON
        ENTRY_CONFIG_JSON = info.ENTRY_CONFIG_JSON; PROMOTION_JSON = info.PROMOTION_JSON
        UNAPPROVED_GAME_SWITCH = info.UNAPPROVED_GAME_SWITCH; GOOGLE_CLIENT_ID = info.google_client_id
    }
}
