package com.gz.main.game.shell

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.loadedUrl
import com.gz.main.game.support.awaitUntil
import com.gz.main.game.home.activity
import com.gz.main.game.home.vm
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.API
import com.talleren.data.api.AppBizEnvi
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Backend
import server.Raw

/** A8 from the program's start: a player registered after KYC took effect, not yet verified, is sent to the KYC pages. */
@RunWith(RobolectricTestRunner::class)
class KycPromptStartTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val compose = start.compose

    /**
     * The stand-in's KYC took effect in 2024 and the player registers now, unverified (status 0): the start's
     * account call sends them to the KYC status page, with no tab tapped.
     */
    @Test
    fun a8_aPlayerRegisteredAfterKycTookEffectIsSentToTheKycStatusPage() {
        start.backend.signIn()
        val scenario = start.launch()
        val status = "${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1"
        awaitUntil(20_000) { compose.waitForIdle(); scenario.loadedUrl() == status }
    }

    /** A8: the account answer has no registration date (KYC in effect): the start stays on the lobby. */
    @Test
    fun a8_anAccountWithoutARegistrationDateStaysOnTheLobby() {
        val path = API.GET_BY_ID.path!!
        val answer = Backend.routes.getValue(path)
        // the server sends "registDate": null
        Backend.routes[path] = { req -> Raw(Gson().toJson(answer(req)).replace(Regex("\"registDate\":\"[^\"]*\""), "\"registDate\":null"), "application/json; charset=utf-8") }
        start.backend.signIn()
        val scenario = start.launch()
        awaitUntil(20_000) { compose.waitForIdle(); scenario.activity().vm<MainViewModel>().getById.value != null }
        repeat(10) { compose.waitForIdle(); Thread.sleep(20) }
        compose.onNodeWithText("Search Games").assertExists()
        assertEquals(null, scenario.loadedUrl())
    }
}
