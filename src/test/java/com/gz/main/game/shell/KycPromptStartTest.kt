package com.gz.main.game.shell

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.loadedUrl
import com.gz.main.game.support.awaitUntil
import com.talleren.data.api.AppBizEnvi
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
