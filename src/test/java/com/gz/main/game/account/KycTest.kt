/*
 * Drives KYCViewModel the way the KYC screen does, against the local backend. A Real-ID
 * transaction is started and then finished by a direct request to the H5 KYC page with the scanned
 * fields. FetchSuccessZoloz loads those fields into the state. The form is then submitted first
 * without a nationality, which is refused and keeps its entries, and again with one, which is
 * stored on the account.
 */
package com.gz.main.game.account

import com.google.gson.JsonObject
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.talleren.data.api.H5Link
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The KYC form through KYCViewModel, the view model the KYC screen sends its intents to. */
@RunWith(RobolectricTestRunner::class)
class KycTest : SoLoaderTestMode() {
    /**
     * BackendRule gives a fresh backend state for each test; account.extra and the request log are
     * read from it.
     */
    @get:Rule val backend = BackendRule()

    /** H1 (after the ID scan of H2): a form missing a field is refused and kept; the full form is sent. */
    @Test
    fun kycFormSubmittedAndMissingFieldRefused() {
        val account = backend.signIn()
        val vm = GlobalContext.get().get<KYCViewModel>()
        vm.processIntent(KYCIntent.InitializeRealID("Philippine National ID"))
        // clientCfg stays empty until the server answers; it is then appended to H5Link.kyc to
        // address this transaction.
        awaitUntil { vm.kycState.value.clientCfg.isNotEmpty() }
        // The page ZOLOZIdConfigurationScreen opens, submitted as the user finishes the scan.
        URL(H5Link.kyc + vm.kycState.value.clientCfg + "&done=1&firstName=Juan&lastName=Cruz&birthday=1990-05-01&sex=M&idNo=PH123")
            .readText()
        // FetchSuccessZoloz is sent only after the page request has returned, so the scanned
        // fields are already stored when it asks for them.
        vm.processIntent(KYCIntent.FetchSuccessZoloz)
        awaitUntil { vm.kycState.value.firstName == "Juan" }

        listOf(
            KYCIntent.UpdatePlaceOfBirth("Manila"), KYCIntent.UpdatePresentAddress("1 Rizal St"),
            KYCIntent.UpdatePermanentAddress("1 Rizal St"), KYCIntent.UpdateSourceOfIncome("Salary"),
            KYCIntent.UpdateWork("Engineer"), KYCIntent.UpdateEmployerName("Acme"), KYCIntent.SubmitKYC
        ).forEach(vm::processIntent)
        // Counting the requests waits for the refused submit to reach the server; exactly one is
        // expected at this point.
        awaitUntil { backend.paths().count { it.endsWith("/customer/modifyEkycRequest") } == 1 }
        // The refused form left no "kyc" entry on the account.
        assertTrue(account.extra["kyc"] == null)
        // Fields typed before the refusal are kept in state, so only the nationality has to be
        // added for the second submit.
        assertEquals("Manila", vm.kycState.value.birthplace)

        vm.processIntent(KYCIntent.UpdateNationality("Filipino"))
        vm.processIntent(KYCIntent.SubmitKYC)
        awaitUntil { account.extra["kyc"] != null }
        val sent = account.extra["kyc"] as JsonObject
        assertEquals("Juan", sent["firstName"].asString)
        assertEquals("1990-05-01", sent["birthday"].asString)
        assertEquals("Filipino", sent["nationality"].asString)
        // Present and permanent address are both "1 Rizal St", so this check cannot tell which of
        // the two fills "address".
        assertEquals("1 Rizal St", sent["address"].asString)
        // After a successful submit the form state is cleared; an empty firstName shows that the
        // reset happened.
        awaitUntil { vm.kycState.value.firstName.isEmpty() }
    }
}
