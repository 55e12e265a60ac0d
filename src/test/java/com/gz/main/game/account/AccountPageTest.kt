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
import app.navigation.AccountRoute2
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.synovik.settings.viewmodels.WithdrawPasswordViewModel
import com.talleren.common.AccountRoute
import com.talleren.common.HomeRoute
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.viewmodel.AccountViewModel
import com.talleren.viewmodel.HomeViewModel
import java.math.BigDecimal
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** G1 on the page itself: AccountRoute drawn as AppNavGraph draws it shows the user's name, id and balance. */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    @After fun tearDown() = stopKoin()

    @Test
    fun accountPageShowsProfileAndBalance() {
        val account = backend.signIn()
        account.balance = BigDecimal("125.50")
        val koin = GlobalContext.get()
        val main = koin.get<MainViewModel>()
        val home = koin.get<HomeViewModel>()
        val games = koin.get<HomeGameViewModel>()
        val rewards = koin.get<RewardsViewModel>()
        val accountVm = koin.get<AccountViewModel>()
        compose.activityRule.scenario.onActivity {
            it.setContent {
                val nav = rememberNavController()
                NavHost(nav, startDestination = AccountRoute) {
                    composable<AccountRoute> { entry ->
                        AccountRoute2(
                            main, WithdrawPasswordViewModel(koin.get(), koin.get()), nav, accountVm, koin.get(), home, games, rewards,
                            home.gamesState.collectAsState(), games.state.collectAsState(), accountVm.stateFlow.collectAsState(),
                            rewards.listAndBalanceState.collectAsState(), main.state.collectAsState()
                        ).invoke(this, entry, currentComposer, 0)
                    }
                    composable<HomeRoute> {}
                }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Account: ${account.loginName}")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(account.nickName).assertExists()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("\u20b1 125")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(".50").assertExists()
    }
}
