package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.navigation.KycScreenV2Content
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.synovik.kyc.KYCViewModel
import com.talleren.common.KYCRoute
import com.talleren.common.MainIntent
import com.talleren.common.ZOLOZRoute
import com.talleren.common.viewmodels.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** KYCRoute as AppNavGraph draws it (KycScreenV2Content): choosing an ID type starts the scan on ZOLOZRoute. */
@RunWith(RobolectricTestRunner::class)
class KycRouteTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    @Test
    fun chosenIdTypeOpensTheScanWithTheServersConfig() {
        val scenario = start.launch()
        backend.signIn()
        val koin = GlobalContext.get()
        val kyc = koin.get<KYCViewModel>()
        // the page's top bar reads the account from getById, which the shell loads after sign-in
        val main = koin.get<MainViewModel>()
        main.processIntent(MainIntent.GetById)
        awaitUntil { main.getById.value != null }
        var nav: NavHostController? = null
        var scanCfg: String? = null
        scenario.onActivity {
            it.setContent {
                val navController = rememberNavController().also { nav = it }
                val kycState = kyc.kycState.collectAsState()
                NavHost(navController, startDestination = KYCRoute) {
                    composable<KYCRoute> { entry ->
                        KycScreenV2Content(main, navController, kycState, kyc, koin.get()).invoke(this, entry, currentComposer, 0)
                    }
                    composable<ZOLOZRoute> { entry -> scanCfg = entry.toRoute<ZOLOZRoute>().clientCfg }
                }
            }
        }
        compose.onNodeWithText("Driver's License").performClick()
        // the tips dialog's confirm button (after its close icon)
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        awaitUntil { compose.waitForIdle(); scanCfg != null }
        assertTrue(scanCfg!!.startsWith("?clientCfg=realid-"))  // the stand-in's Real-ID transaction
        assertEquals(ZOLOZRoute(scanCfg!!), nav!!.currentBackStackEntry!!.toRoute<ZOLOZRoute>())
    }
}
