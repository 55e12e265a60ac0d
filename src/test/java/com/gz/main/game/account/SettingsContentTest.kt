package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.SettingsScreenContent
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.synovik.kyc.KYCViewModel
import com.talleren.common.SettingsRoute
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** G4 as AppNavGraph draws SettingsRoute: the hub asks for the account and shows its withdraw password as set. */
@RunWith(RobolectricTestRunner::class)
class SettingsContentTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    @After fun tearDown() = stopKoin()

    @Test
    fun hubShowsTheWithdrawPasswordTheServerHolds() {
        val account = backend.signIn()
        account.withdrawPassword = "135790"
        var main: MainViewModel? = null
        compose.activityRule.scenario.onActivity { activity ->
            activity.setContent {
                val mainViewModel = koinViewModel<MainViewModel>().also { main = it }
                val kycViewModel = koinViewModel<KYCViewModel>()
                val navController = rememberNavController()
                val kycState = kycViewModel.kycState.collectAsState()
                val ids = koinViewModel<HomeViewModel>().nameState.collectAsState()
                val accountState = mainViewModel.accountDetailsState.collectAsState()
                NavHost(navController, startDestination = SettingsRoute) {
                    composable<SettingsRoute> { entry ->
                        SettingsScreenContent(koinViewModel<CaptchaViewModel>(), mainViewModel, navController, kycState,
                            kycViewModel, activity, ids, accountState).invoke(this, entry, currentComposer, 0)
                    }
                }
            }
        }
        // the withdraw password comes from getById, sent by the content itself
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Modify")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Set").assertExists()     // no login password on the account
        assertFalse(main!!.headerBarVisibility.value)
    }
}
