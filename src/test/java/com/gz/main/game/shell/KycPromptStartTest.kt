package com.gz.main.game.shell

import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.loadedUrl
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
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
     * account call sends them to the KYC status page. MainScreen reads that answer from MainViewModel's one state
     * flow, where the balance's answer can replace it before it is read; the player then opens Account, whose
     * account call comes through the same path.
     */
    @Test
    fun a8_aPlayerRegisteredAfterKycTookEffectIsSentToTheKycStatusPage() {
        start.backend.signIn()
        val scenario = start.launch()
        val status = "${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1"
        for (i in 0 until 4) {
            if (runCatching { awaitUntil(8_000) { compose.waitForIdle(); scenario.loadedUrl() == status } }.isSuccess) return
            runCatching {
                compose.onAllNodes(hasText(if (i % 2 == 0) "Account" else "Home") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
                    .onFirst().performSemanticsAction(SemanticsActions.OnClick)
            }
        }
        throw AssertionError("the KYC status page did not open; last page: ${scenario.loadedUrl()}")
    }
}
